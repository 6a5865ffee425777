// Stand-in for Brightcove's IAB parser (VMAP/VAST) in the SSAI plugin (com.brightcove.player:android-ssai-plugin), which no public registry serves.
package com.brightcove.iabparser.ssai;

import com.brightcove.iabparser.impl.TextElement;

import org.xmlpull.v1.XmlPullParser;

/** A captions file URL with its language code and MIME type. */
public class TimedTextURL extends TextElement {
    public TimedTextURL(XmlPullParser xpp) {
        super(xpp);
    }

    public String getUrl() {
        return text;
    }

    public String getLanguageCode() {
        return attribute("languagecode");
    }

    public String getType() {
        String type = attribute("type");
        return type == null ? "text/vtt" : type;
    }
}
