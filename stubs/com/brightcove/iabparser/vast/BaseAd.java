// Stand-in for Brightcove's IAB parser (VMAP/VAST) in the SSAI plugin (com.brightcove.player:android-ssai-plugin), which no public registry serves.
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** What InLine and Wrapper ads share: ad system, impressions, error URL and creatives. */
public class BaseAd extends XppBase {
    protected String adSystem;
    protected String adTitle;
    protected String error;
    protected final List<Impression> impressionList = new ArrayList<>();
    protected final List<Creative> creatives = new ArrayList<>();
    private final String tag;

    public BaseAd(XmlPullParser xpp, String tag) {
        super(xpp);
        this.tag = tag;
    }

    public String getAdSystem() {
        return adSystem;
    }

    public List<Impression> getImpressionList() {
        return impressionList;
    }

    public String getError() {
        return error;
    }

    public URI getErrorAsUri() {
        return toUri(error);
    }

    public List<Creative> getCreatives() {
        return creatives;
    }

    @Override
    public void parse() throws XmlPullParserException {
        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            String name = xpp.getName();
            switch (name) {
                case "AdSystem":
                    adSystem = getElement(name, adSystem);
                    break;
                case "AdTitle":
                    adTitle = getElement(name, adTitle);
                    break;
                case "Error":
                    error = getElement(name, error);
                    break;
                case "Impression":
                    getElement(name, Impression.class, impressionList);
                    break;
                case "Creatives":
                    int childEvent = getNextElementEvent();
                    while (childEvent == XmlPullParser.START_TAG) {
                        if ("Creative".equals(xpp.getName())) {
                            getElement("Creative", Creative.class, creatives);
                        } else {
                            processUnexpectedElement(xpp.getName());
                        }
                        childEvent = getNextElementEvent();
                    }
                    finish(childEvent, "Creatives");
                    break;
                default:
                    processUnexpectedElement(name);
                    break;
            }
            eventType = getNextElementEvent();
        }
        finish(eventType, tag);
    }
}
