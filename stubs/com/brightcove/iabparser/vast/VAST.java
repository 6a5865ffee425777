// Stand-in for Brightcove's IAB parser (VMAP/VAST) in the SSAI plugin (com.brightcove.player:android-ssai-plugin), which no public registry serves.
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** A VAST document: its version and ads. */
public class VAST extends XppBase {
    private String version;
    private final List<Ad> adList = new ArrayList<>();

    public VAST(XmlPullParser xpp) {
        super(xpp);
    }

    public String getVersion() {
        return version;
    }

    public List<Ad> getAdList() {
        return adList;
    }

    @Override
    public void parse() throws XmlPullParserException {
        version = xpp.getAttributeValue(null, "version");
        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            if ("Ad".equals(xpp.getName())) {
                getElement("Ad", Ad.class, adList);
            } else {
                processUnexpectedElement(xpp.getName());
            }
            eventType = getNextElementEvent();
        }
        finish(eventType, "VAST");
    }
}
