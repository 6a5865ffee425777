// Stand-in for Brightcove's IAB parser (VMAP/VAST) in the SSAI plugin (com.brightcove.player:android-ssai-plugin), which no public registry serves.
package com.brightcove.iabparser.vast;

import org.xmlpull.v1.XmlPullParser;

/** A companion's click-tracking URL. */
public class CompanionClickTracking extends BaseClick {
    public CompanionClickTracking(XmlPullParser xpp) {
        super(xpp);
    }
}
