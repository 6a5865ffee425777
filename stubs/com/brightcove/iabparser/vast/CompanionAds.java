// Stand-in for Brightcove's IAB parser (VMAP/VAST) in the SSAI plugin (com.brightcove.player:android-ssai-plugin), which no public registry serves.
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CompanionAds extends XppBase {
    private final List<Companion> companionList = new ArrayList<>();

    public CompanionAds(XmlPullParser xpp) {
        super(xpp);
    }

    public List<Companion> getCompanionList() {
        return companionList;
    }

    @Override
    public void parse() throws XmlPullParserException {
        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            if ("Companion".equals(xpp.getName())) {
                getElement("Companion", Companion.class, companionList);
            } else {
                processUnexpectedElement(xpp.getName());
            }
            eventType = getNextElementEvent();
        }
        finish(eventType, "CompanionAds");
    }
}
