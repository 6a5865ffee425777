// Stand-in for the Adobe Experience Platform Mobile SDK: keeps what the app sends so it can run without Adobe's servers.
package com.adobe.marketing.mobile;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExperienceEvent {
    private Map<String, Object> xdmData;

    private ExperienceEvent() {}

    /** The XDM data as set on the builder (a shallow copy taken then); empty if none. */
    public Map<String, Object> getXdmSchema() {
        return xdmData == null ? Collections.<String, Object>emptyMap() : Collections.unmodifiableMap(xdmData);
    }

    public static class Builder {
        private final ExperienceEvent experienceEvent = new ExperienceEvent();
        private boolean didBuild;

        public Builder() {}

        /** Setting null clears the XDM data. */
        public Builder setXdmSchema(Map<String, Object> xdm) {
            throwIfAlreadyBuilt();
            experienceEvent.xdmData = xdm == null ? null : new HashMap<>(xdm);
            return this;
        }

        /** Returns null when no XDM data was set, as the real builder does. */
        public ExperienceEvent build() {
            throwIfAlreadyBuilt();
            if (experienceEvent.xdmData == null) {
                return null;
            }
            didBuild = true;
            return experienceEvent;
        }

        private void throwIfAlreadyBuilt() {
            if (didBuild) {
                throw new UnsupportedOperationException("ExperienceEvent.Builder used after build()");
            }
        }
    }
}
