// Stand-in for Brightcove's IAB parser (VMAP/VAST) in the SSAI plugin (com.brightcove.player:android-ssai-plugin), which no public registry serves.
package com.brightcove.iabparser.vast;

import com.brightcove.iabparser.impl.XppBase;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** A VAST Ad: an InLine ad or a Wrapper (which is not followed here). */
public class Ad extends XppBase {
    public enum Type {
        UNSUPPORTED, IN_LINE, WRAPPER
    }

    private String id;
    private String sequence;
    private Type type = Type.UNSUPPORTED;
    private InLine inLine;

    public Ad(XmlPullParser xpp) {
        super(xpp);
    }

    public String getId() {
        return id;
    }

    public String getSequence() {
        return sequence;
    }

    /** The sequence attribute as a number, or -1 without one. */
    public int getSequenceAsInt() {
        try {
            return sequence == null ? -1 : Integer.parseInt(sequence.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public Type getType() {
        return type;
    }

    public InLine getInLine() {
        return inLine;
    }

    @Override
    public void parse() throws XmlPullParserException {
        id = xpp.getAttributeValue(null, "id");
        sequence = xpp.getAttributeValue(null, "sequence");
        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            String name = xpp.getName();
            switch (name) {
                case "InLine":
                    inLine = getElement(name, InLine.class, inLine);
                    type = Type.IN_LINE;
                    break;
                case "Wrapper":
                    type = Type.WRAPPER;
                    processUnexpectedElement(name);
                    break;
                default:
                    processUnexpectedElement(name);
                    break;
            }
            eventType = getNextElementEvent();
        }
        finish(eventType, "Ad");
    }
}
