// Stand-in for Brightcove's IAB parser (VMAP/VAST) in the SSAI plugin (com.brightcove.player:android-ssai-plugin), which no public registry serves.
package com.brightcove.iabparser.impl;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** An element that holds text (mostly a URL) and attributes only. */
public class TextElement extends XppBase {
    protected final Map<String, String> attributes = new HashMap<>();
    protected String text = "";

    public TextElement(XmlPullParser xpp) {
        super(xpp);
    }

    @Override
    public void parse() throws XmlPullParserException {
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            attributes.put(xpp.getAttributeName(i), xpp.getAttributeValue(i));
        }
        text = readText();
    }

    public String getText() {
        return text;
    }

    public URI getTextAsUri() {
        return toUri(text);
    }

    public String getId() {
        return attributes.get("id");
    }

    protected String attribute(String name) {
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name)) {
                return entry.getValue();
            }
        }
        return null;
    }

    protected int intAttribute(String name) {
        try {
            return Integer.parseInt(attribute(name).trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
