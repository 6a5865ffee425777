// Stand-in for Brightcove's IAB parser (VMAP/VAST) in the SSAI plugin (com.brightcove.player:android-ssai-plugin), which no public registry serves.
package com.brightcove.iabparser.vast;

import org.xmlpull.v1.XmlPullParser;

public class InLine extends BaseAd {
    public InLine(XmlPullParser xpp) {
        super(xpp, "InLine");
    }

    public String getAdTitle() {
        return adTitle;
    }
}
