// Stand-in for Brightcove's IAB parser (VMAP/VAST) in the SSAI plugin (com.brightcove.player:android-ssai-plugin), which no public registry serves.
package com.brightcove.iabparser.impl;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Base of every parsed element: the parser stands on the element's start tag when parse() is
 * called, and parse() leaves it on the element's end tag.
 */
public abstract class XppBase {
    protected final XmlPullParser xpp;
    /** In strict mode invalid values throw; otherwise they are logged. */
    protected boolean strict;
    protected final List<String> attributeNameList = new ArrayList<>();
    protected final List<String> requiredAttributeNameList = new ArrayList<>();

    protected XppBase(XmlPullParser xpp) {
        this.xpp = xpp;
    }

    public abstract void parse() throws XmlPullParserException;

    /** Moves to the next start or end tag, skipping text, and returns its event type. */
    protected int getNextElementEvent() throws XmlPullParserException {
        try {
            int eventType = xpp.next();
            while (eventType != XmlPullParser.START_TAG && eventType != XmlPullParser.END_TAG
                    && eventType != XmlPullParser.END_DOCUMENT) {
                eventType = xpp.next();
            }
            return eventType;
        } catch (IOException e) {
            throw new XmlPullParserException(e.getMessage(), xpp, e);
        }
    }

    /** Parses the child element the parser stands on; a repeated element replaces the earlier one. */
    protected <T extends XppBase> T getElement(String name, Class<T> type, T current) throws XmlPullParserException {
        if (current != null) {
            Log.w(getClass().getSimpleName(), "Element " + name + " appears more than once; the last one is kept");
        }
        T element = newElement(type);
        element.strict = strict;
        element.parse();
        return element;
    }

    /** Adds the parsed child element to the list and returns the list. */
    protected <T extends XppBase> List<T> getElement(String name, Class<T> type, List<T> list) throws XmlPullParserException {
        T element = newElement(type);
        element.strict = strict;
        element.parse();
        list.add(element);
        return list;
    }

    /** The text of the child element, trimmed. */
    protected String getElement(String name, String current) throws XmlPullParserException {
        return readText();
    }

    /** The text of the child element as a number; text that is no number gives null. */
    protected Long getElement(String name, Long current) throws XmlPullParserException {
        String text = readText();
        try {
            return Long.valueOf(text.trim());
        } catch (NumberFormatException e) {
            processInvalidValue(name, text);
            return null;
        }
    }

    /** Reads the text up to the current element's end tag, which the parser then stands on. */
    protected String readText() throws XmlPullParserException {
        StringBuilder builder = new StringBuilder();
        try {
            int eventType = xpp.next();
            while (eventType != XmlPullParser.END_TAG) {
                if (eventType == XmlPullParser.TEXT || eventType == XmlPullParser.CDSECT) {
                    builder.append(xpp.getText());
                } else if (eventType == XmlPullParser.START_TAG) {
                    skip();
                } else if (eventType == XmlPullParser.END_DOCUMENT) {
                    throwException("Unexpected end of document in " + xpp.getName());
                }
                eventType = xpp.next();
            }
        } catch (IOException e) {
            throw new XmlPullParserException(e.getMessage(), xpp, e);
        }
        return builder.toString().trim();
    }

    private void skip() throws XmlPullParserException, IOException {
        int depth = 1;
        while (depth > 0) {
            int eventType = xpp.next();
            if (eventType == XmlPullParser.START_TAG) {
                depth++;
            } else if (eventType == XmlPullParser.END_TAG) {
                depth--;
            } else if (eventType == XmlPullParser.END_DOCUMENT) {
                throwException("Unexpected end of document");
            }
        }
    }

    private <T extends XppBase> T newElement(Class<T> type) throws XmlPullParserException {
        try {
            return type.getConstructor(XmlPullParser.class).newInstance(xpp);
        } catch (ReflectiveOperationException e) {
            throw new XmlPullParserException("Cannot create " + type.getSimpleName() + ": " + e);
        }
    }

    protected void processUnexpectedAttribute(String name) throws XmlPullParserException {
        if (!attributeNameList.contains(name)) {
            Log.d(getClass().getSimpleName(), "Unexpected attribute: " + name);
        }
    }

    /** Skips the unknown child element. */
    protected void processUnexpectedElement(String name) throws XmlPullParserException {
        Log.d(getClass().getSimpleName(), "Unexpected element: " + name);
        try {
            skip();
        } catch (IOException e) {
            throw new XmlPullParserException(e.getMessage(), xpp, e);
        }
    }

    protected void processInvalidValue(String name, String value) throws XmlPullParserException {
        String message = "Invalid value for " + name + ": " + value;
        if (strict) {
            throwException(message);
        }
        Log.w(getClass().getSimpleName(), message);
    }

    /** Each required attribute must have a value. */
    protected void checkRequiredAttributes(Map<String, String> attributes) throws XmlPullParserException {
        for (String name : requiredAttributeNameList) {
            if (attributes.get(name) == null) {
                throwException("Missing required attribute '" + name + "' in " + getClass().getSimpleName());
            }
        }
    }

    /** An UNSUPPORTED type (the first constant) is an error for the given value. */
    protected void validateType(String tag, Enum<?> type, String value) throws XmlPullParserException {
        if (type == null || type.ordinal() == 0) {
            processInvalidValue(tag + " type", value);
        }
    }

    /** "#n" gives n; any other text gives -2 (position notation not supported). */
    protected long validatePosition(String value) {
        try {
            return Long.parseLong(value.substring(1).trim());
        } catch (RuntimeException e) {
            return -2;
        }
    }

    /** "HH:MM:SS" or "HH:MM:SS.mmm" in microseconds; -1 for any other text. */
    protected long validateDurationUs(String tag, String attribute, String value) {
        if (value == null) {
            return -1;
        }
        String[] parts = value.trim().split(":");
        if (parts.length != 3) {
            Log.w(tag, "Invalid " + attribute + ": " + value);
            return -1;
        }
        try {
            long hours = Long.parseLong(parts[0]);
            long minutes = Long.parseLong(parts[1]);
            double seconds = Double.parseDouble(parts[2]);
            return (hours * 3600L + minutes * 60L) * 1_000_000L + Math.round(seconds * 1_000_000d);
        } catch (NumberFormatException e) {
            Log.w(tag, "Invalid " + attribute + ": " + value);
            return -1;
        }
    }

    protected void throwException(String message) throws XmlPullParserException {
        throw new XmlPullParserException(message, xpp, null);
    }

    /** The element must end on its end tag. */
    protected void finish(int eventType, String tag) throws XmlPullParserException {
        if (eventType != XmlPullParser.END_TAG) {
            throwException("Element " + tag + " did not end with its end tag");
        }
    }

    /** For an element read through its attributes only: moves on to its end tag. */
    protected void finish(String tag) throws XmlPullParserException {
        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            processUnexpectedElement(xpp.getName());
            eventType = getNextElementEvent();
        }
        finish(eventType, tag);
    }

    protected static java.net.URI toUri(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return new java.net.URI(text.trim());
        } catch (java.net.URISyntaxException e) {
            return null;
        }
    }
}
