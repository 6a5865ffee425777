// Stand-in for Brightcove's IAB parser (VMAP/VAST) in the SSAI plugin (com.brightcove.player:android-ssai-plugin), which no public registry serves.
package com.brightcove.iabparser.vmap;

import com.brightcove.iabparser.impl.XppBase;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** The ads of an AdBreak: an embedded VAST document. */
public class AdSource extends XppBase {
    private String id;
    private VASTData vastData;
    private VASTAdData vastAdData;

    public AdSource(XmlPullParser xpp) {
        super(xpp);
    }

    public String getId() {
        return id;
    }

    public VASTData getVASTData() {
        return vastData;
    }

    public VASTAdData getVASTAdData() {
        return vastAdData;
    }

    @Override
    public void parse() throws XmlPullParserException {
        id = xpp.getAttributeValue(null, "id");
        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            String name = xpp.getName();
            switch (name) {
                case "VASTData":
                    vastData = getElement(name, VASTData.class, vastData);
                    break;
                case "VASTAdData":
                    vastAdData = getElement(name, VASTAdData.class, vastAdData);
                    break;
                default:
                    processUnexpectedElement(name);
                    break;
            }
            eventType = getNextElementEvent();
        }
        finish(eventType, "AdSource");
    }
}
