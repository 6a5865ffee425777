// Stand-in for Brightcove's IAB parser (VMAP/VAST) in the SSAI plugin (com.brightcove.player:android-ssai-plugin), which no public registry serves.
package com.brightcove.iabparser.vmap;

import com.brightcove.iabparser.common.Extensions;
import com.brightcove.iabparser.impl.XppBase;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/** A VMAP document: its ad breaks and extensions (Brightcove's SSAI content data). */
public class VMAP extends XppBase {
    private String version;
    private final List<AdBreak> adBreakList = new ArrayList<>();
    private Extensions extensions;

    public VMAP(XmlPullParser xpp) {
        super(xpp);
    }

    /** Parses a whole VMAP document, namespaces processed (element names without prefixes). */
    public static VMAP parse(InputStream input) throws XmlPullParserException, IOException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();
        xpp.setInput(input, null);
        int eventType = xpp.getEventType();
        while (eventType != XmlPullParser.START_TAG) {
            if (eventType == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Empty VMAP document");
            }
            eventType = xpp.next();
        }
        if (!"VMAP".equals(xpp.getName())) {
            throw new XmlPullParserException("Not a VMAP document: " + xpp.getName(), xpp, null);
        }
        VMAP vmap = new VMAP(xpp);
        vmap.parse();
        return vmap;
    }

    public String getVersion() {
        return version;
    }

    public List<AdBreak> getAdBreakList() {
        return adBreakList;
    }

    public Extensions getExtensions() {
        return extensions;
    }

    @Override
    public void parse() throws XmlPullParserException {
        version = xpp.getAttributeValue(null, "version");
        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            String name = xpp.getName();
            switch (name) {
                case "AdBreak":
                    getElement(name, AdBreak.class, adBreakList);
                    break;
                case "Extensions":
                    extensions = getElement(name, Extensions.class, extensions);
                    break;
                default:
                    processUnexpectedElement(name);
                    break;
            }
            eventType = getNextElementEvent();
        }
        finish(eventType, "VMAP");
    }
}
