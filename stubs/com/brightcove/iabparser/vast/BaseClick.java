// Stand-in for Brightcove's IAB parser (VMAP/VAST) in the SSAI plugin (com.brightcove.player:android-ssai-plugin), which no public registry serves.
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.TextElement;
import org.xmlpull.v1.XmlPullParser;

/** A click URL (ClickThrough) with its optional id. */
public class BaseClick extends TextElement {
    public BaseClick(XmlPullParser xpp) {
        super(xpp);
    }
}
