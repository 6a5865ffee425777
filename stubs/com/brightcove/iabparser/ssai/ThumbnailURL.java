// Stand-in for Brightcove's IAB parser (VMAP/VAST) in the SSAI plugin (com.brightcove.player:android-ssai-plugin), which no public registry serves.
package com.brightcove.iabparser.ssai;

import com.brightcove.iabparser.impl.TextElement;

import org.xmlpull.v1.XmlPullParser;

/** A preview-thumbnail track URL with its width, height and bandwidth. */
public class ThumbnailURL extends TextElement {
    public ThumbnailURL(XmlPullParser xpp) {
        super(xpp);
    }

    public String getUrl() {
        return text;
    }

    public int getWidth() {
        return intAttribute("width");
    }

    public int getHeight() {
        return intAttribute("height");
    }

    public int getBandwidth() {
        return intAttribute("bandwidth");
    }
}
