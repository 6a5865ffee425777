// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.captioning;

import java.util.Objects;

/** A captions track's MIME type, language and flags. */
public final class BrightcoveCaptionFormat {
    private final String type;
    private final String language;
    private final boolean isDefault;
    private final boolean hasInBandMetadataTrackDispatchType;

    private BrightcoveCaptionFormat(Builder builder) {
        this.type = builder.type;
        this.language = builder.language;
        this.isDefault = builder.isDefault;
        this.hasInBandMetadataTrackDispatchType = builder.hasInBandMetadataTrackDispatchType;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String type() {
        return type;
    }

    public String language() {
        return language;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean hasInBandMetadataTrackDispatchType() {
        return hasInBandMetadataTrackDispatchType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BrightcoveCaptionFormat)) {
            return false;
        }
        BrightcoveCaptionFormat that = (BrightcoveCaptionFormat) o;
        return isDefault == that.isDefault && hasInBandMetadataTrackDispatchType == that.hasInBandMetadataTrackDispatchType
                && Objects.equals(type, that.type) && Objects.equals(language, that.language);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, language, isDefault, hasInBandMetadataTrackDispatchType);
    }

    @Override
    public String toString() {
        return "BrightcoveCaptionFormat{type=" + type + ", language=" + language + ", isDefault=" + isDefault + "}";
    }

    public static final class Builder {
        private String type = "text/vtt";
        private String language;
        private boolean isDefault;
        private boolean hasInBandMetadataTrackDispatchType;

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder language(String language) {
            this.language = language;
            return this;
        }

        public Builder isDefault(boolean isDefault) {
            this.isDefault = isDefault;
            return this;
        }

        public Builder hasInBandMetadataTrackDispatchType(boolean value) {
            this.hasInBandMetadataTrackDispatchType = value;
            return this;
        }

        public BrightcoveCaptionFormat build() {
            return new BrightcoveCaptionFormat(this);
        }
    }
}
