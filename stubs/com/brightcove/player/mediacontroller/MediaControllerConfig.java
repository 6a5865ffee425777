// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.mediacontroller;

/** How the media controller is laid out and starts: its layout, initial duration and playhead. */
public class MediaControllerConfig {
    private final int layoutId;
    private final long initialDuration;
    private final long initialPlayheadPosition;
    private final boolean showControlsOnCreation;
    private final boolean showControlsWhenAdIsPlaying;
    private final MediaControllerKeyDispatcher keyDispatcher;

    private MediaControllerConfig(Builder builder) {
        this.layoutId = builder.layoutId;
        this.initialDuration = builder.initialDuration;
        this.initialPlayheadPosition = builder.initialPlayheadPosition;
        this.showControlsOnCreation = builder.showControlsOnCreation;
        this.showControlsWhenAdIsPlaying = builder.showControlsWhenAdIsPlaying;
        this.keyDispatcher = builder.keyDispatcher;
    }

    /** 0: the default controller layout. */
    public int getLayoutId() {
        return layoutId;
    }

    public long getInitialDuration() {
        return initialDuration;
    }

    public long getInitialPlayheadPosition() {
        return initialPlayheadPosition;
    }

    public boolean isShowControlsOnCreation() {
        return showControlsOnCreation;
    }

    public boolean isShowControlsWhenAdIsPlaying() {
        return showControlsWhenAdIsPlaying;
    }

    public MediaControllerKeyDispatcher getMediaControllerKeyDispatcher() {
        return keyDispatcher;
    }

    public static class Builder {
        private int layoutId;
        private long initialDuration = -1;
        private long initialPlayheadPosition;
        private boolean showControlsOnCreation;
        private boolean showControlsWhenAdIsPlaying;
        private MediaControllerKeyDispatcher keyDispatcher;

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setInitialDuration(long initialDuration) {
            this.initialDuration = initialDuration;
            return this;
        }

        public Builder setInitialPlayheadPosition(long initialPlayheadPosition) {
            this.initialPlayheadPosition = initialPlayheadPosition;
            return this;
        }

        public Builder setShowControlsOnCreation(boolean show) {
            this.showControlsOnCreation = show;
            return this;
        }

        public Builder setShowControlsWhenAdIsPlaying(boolean show) {
            this.showControlsWhenAdIsPlaying = show;
            return this;
        }

        public Builder setMediaControllerKeyDispatcher(MediaControllerKeyDispatcher keyDispatcher) {
            this.keyDispatcher = keyDispatcher;
            return this;
        }

        public MediaControllerConfig build() {
            return new MediaControllerConfig(this);
        }
    }
}
