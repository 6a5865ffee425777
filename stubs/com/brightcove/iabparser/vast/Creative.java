// Stand-in for Brightcove's IAB parser (VMAP/VAST) in the SSAI plugin (com.brightcove.player:android-ssai-plugin), which no public registry serves.
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** One creative of an ad: linear, companion ads or (unsupported) non-linear ads. */
public class Creative extends XppBase {
    public enum Type {
        UNSUPPORTED, LINEAR, COMPANION_ADS, NON_LINEAR_ADS
    }

    private String id;
    private String adId;
    private String sequence;
    private Type type = Type.UNSUPPORTED;
    private Linear linear;
    private CompanionAds companionAds;

    public Creative(XmlPullParser xpp) {
        super(xpp);
    }

    public String getId() {
        return id;
    }

    public String getAdId() {
        return adId;
    }

    public String getSequence() {
        return sequence;
    }

    public Type getType() {
        return type;
    }

    public Linear getLinear() {
        return linear;
    }

    public CompanionAds getCompanionAds() {
        return companionAds;
    }

    @Override
    public void parse() throws XmlPullParserException {
        id = xpp.getAttributeValue(null, "id");
        adId = xpp.getAttributeValue(null, "adId");
        if (adId == null) {
            adId = xpp.getAttributeValue(null, "AdID");
        }
        sequence = xpp.getAttributeValue(null, "sequence");
        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            String name = xpp.getName();
            switch (name) {
                case "Linear":
                    linear = getElement(name, Linear.class, linear);
                    type = Type.LINEAR;
                    break;
                case "CompanionAds":
                    companionAds = getElement(name, CompanionAds.class, companionAds);
                    type = Type.COMPANION_ADS;
                    break;
                case "NonLinearAds":
                    type = Type.NON_LINEAR_ADS;
                    processUnexpectedElement(name);
                    break;
                default:
                    processUnexpectedElement(name);
                    break;
            }
            eventType = getNextElementEvent();
        }
        finish(eventType, "Creative");
    }
}
