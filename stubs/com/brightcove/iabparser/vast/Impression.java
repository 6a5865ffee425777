// Stand-in for Brightcove's IAB parser (VMAP/VAST) in the SSAI plugin (com.brightcove.player:android-ssai-plugin), which no public registry serves.
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.TextElement;
import org.xmlpull.v1.XmlPullParser;

/** An impression URL. */
public class Impression extends TextElement {
    public Impression(XmlPullParser xpp) {
        super(xpp);
    }
}
