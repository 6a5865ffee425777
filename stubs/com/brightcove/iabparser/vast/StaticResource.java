// Stand-in for Brightcove's IAB parser (VMAP/VAST) in the SSAI plugin (com.brightcove.player:android-ssai-plugin), which no public registry serves.
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.TextElement;
import org.xmlpull.v1.XmlPullParser;

/** A companion's static resource URL and its creativeType. */
public class StaticResource extends TextElement {
    public StaticResource(XmlPullParser xpp) {
        super(xpp);
    }
    public String getCreativeType() {
        return attribute("creativeType");
    }
}
