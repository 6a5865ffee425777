// Stand-in for Brightcove's IAB parser (VMAP/VAST) in the SSAI plugin (com.brightcove.player:android-ssai-plugin), which no public registry serves.
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VideoClicks extends XppBase {
    private BaseClick clickThrough;
    private final List<ClickTracking> clickTrackingList = new ArrayList<>();
    private final List<CustomClick> customClick = new ArrayList<>();

    public VideoClicks(XmlPullParser xpp) {
        super(xpp);
    }

    public BaseClick getClickThrough() {
        return clickThrough;
    }

    public List<ClickTracking> getClickTrackingList() {
        return clickTrackingList;
    }

    public List<CustomClick> getCustomClick() {
        return customClick;
    }

    @Override
    public void parse() throws XmlPullParserException {
        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            String name = xpp.getName();
            switch (name) {
                case "ClickThrough":
                    clickThrough = getElement(name, BaseClick.class, clickThrough);
                    break;
                case "ClickTracking":
                    getElement(name, ClickTracking.class, clickTrackingList);
                    break;
                case "CustomClick":
                    getElement(name, CustomClick.class, customClick);
                    break;
                default:
                    processUnexpectedElement(name);
                    break;
            }
            eventType = getNextElementEvent();
        }
        finish(eventType, "VideoClicks");
    }
}
