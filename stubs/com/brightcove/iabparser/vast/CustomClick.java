// Stand-in for Brightcove's IAB parser (VMAP/VAST) in the SSAI plugin (com.brightcove.player:android-ssai-plugin), which no public registry serves.
package com.brightcove.iabparser.vast;

import org.xmlpull.v1.XmlPullParser;

/** A VideoClicks CustomClick URL. */
public class CustomClick extends BaseClick {
    public CustomClick(XmlPullParser xpp) {
        super(xpp);
    }
}
