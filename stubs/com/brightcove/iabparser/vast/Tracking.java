// Stand-in for Brightcove's IAB parser (VMAP/VAST) in the SSAI plugin (com.brightcove.player:android-ssai-plugin), which no public registry serves.
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.TextElement;

import org.xmlpull.v1.XmlPullParser;

/** A tracking URL for one event; progress events carry an offset. */
public class Tracking extends TextElement {
    public enum Type {
        UNSUPPORTED, CREATIVE_VIEW, START, FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE, COMPLETE,
        PROGRESS, PAUSE, RESUME, SKIP, FULLSCREEN, EXIT_FULLSCREEN, MUTE, UNMUTE, REWIND, CLOSE
    }

    public Tracking(XmlPullParser xpp) {
        super(xpp);
    }

    public String getEvent() {
        return attribute("event");
    }

    /** The event attribute as a Type: "firstQuartile" is FIRST_QUARTILE; unknown names UNSUPPORTED. */
    public Type getEventAsEnum() {
        String event = getEvent();
        if (event == null) {
            return Type.UNSUPPORTED;
        }
        String name = event.replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase(java.util.Locale.US);
        for (Type type : Type.values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return Type.UNSUPPORTED;
    }

    /** The offset ("HH:MM:SS(.mmm)") in microseconds, or -1 without a valid one. */
    public long getOffsetUs() {
        String offset = attribute("offset");
        return offset == null ? -1 : validateDurationUs("Tracking", "offset", offset);
    }
}
