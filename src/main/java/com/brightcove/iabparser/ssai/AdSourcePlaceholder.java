package com.brightcove.iabparser.ssai;

import com.brightcove.iabparser.impl.XppBase;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * AdSourcePlaceholder parser.
 */
public class AdSourcePlaceholder extends XppBase {

    ///////////////////////////////////////////////////////////////////////////
    // Class attributes
    ///////////////////////////////////////////////////////////////////////////

    /** Tag name for logging. */
    public static final String TAG = "AdSourcePlaceholder";

    /** The XML value enumerated for "adSource" data. */
    static final String VALUE_AD_SOURCE = "adSource";

    /** The XML value enumerated for "durationMs" data. */
    static final String VALUE_DURATION_MS = "durationMs";

    ///////////////////////////////////////////////////////////////////////////
    // Instance attributes
    ///////////////////////////////////////////////////////////////////////////

    /** "durationMs" value as a Long. */
    private Long durationMs = null;

    /** adSource value as a String state. */
    private String adSource = null;

    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Constructor.
     *
     * @param xpp parser to read XML data.
     */
    public AdSourcePlaceholder(final XmlPullParser xpp) {

        super(xpp);

    }

    ///////////////////////////////////////////////////////////////////////////
    // Methods
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Retrieves the adSource value as a String value.
     *
     * @return "adSource" enumerated value.
     */
    public String getAdSource() {

        return adSource;

    }
    /**
     * Stays null unless parse has assigned a durationMs value.
     */
    public Long getDurationMs() {

        return durationMs;

    }

    @Override
    public void parse() throws XmlPullParserException {
        // Reads child elements one at a time; the loop ends at the first event that is not a start
        // tag, which should be this element's closing tag.
        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            final String tagName = xpp.getName();
            switch (tagName) {
                case VALUE_AD_SOURCE:
                    // The current value is passed along, so the helper can see whether adSource
                    // was already read.
                    this.adSource = getElement(VALUE_AD_SOURCE, this.adSource);
                    break;
                case VALUE_DURATION_MS:
                    this.durationMs = getElement(VALUE_DURATION_MS, this.durationMs);
                    break;
                default:
                    // Unknown children go to processUnexpectedElement instead of ending the loop,
                    // so later known elements are still read.
                    processUnexpectedElement(tagName);
                    break;
            }
            eventType = getNextElementEvent();
        }

        // finish receives the event that stopped the loop, so it can check how the element ended.
        finish(eventType, TAG);
    }
    /**
     * Produce a string representation of this object.
     *
     * @return string representation of this object.
     */
    @Override
    public String toString() {

        return String.format("AdSourcePlaceholder{durationMs=%s, adSource='%s'}",
                durationMs,
                adSource);

    }

}
