// Stand-in for Brightcove's IAB parser (VMAP/VAST) in the SSAI plugin (com.brightcove.player:android-ssai-plugin), which no public registry serves.
package com.brightcove.iabparser.vmap;

import com.brightcove.iabparser.impl.XppBase;
import com.brightcove.iabparser.vast.VAST;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** The VAST document embedded in an AdSource. */
public class VASTAdData extends XppBase {
    private VAST vast;

    public VASTAdData(XmlPullParser xpp) {
        super(xpp);
    }

    public VAST getVAST() {
        return vast;
    }

    @Override
    public void parse() throws XmlPullParserException {
        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            if ("VAST".equals(xpp.getName())) {
                vast = getElement("VAST", VAST.class, vast);
            } else {
                processUnexpectedElement(xpp.getName());
            }
            eventType = getNextElementEvent();
        }
        finish(eventType, "VASTAdData");
    }
}
