/*
 * Reads the character content of one element through the pull parser, joining every text and CDATA
 * token met before the first end tag into one string that getText returns. Parse failures are
 * logged rather than thrown, so text keeps its empty default when reading stops before it is
 * assigned.
 */
package com.brightcove.iabparser.vast;

import android.util.Log;

import com.brightcove.iabparser.impl.XppBase;

import org.xmlpull.v1.XmlPullParser;

/**
 * VerificationParameters parser and data structure.
 */
public class VerificationParameters extends XppBase {

    ///////////////////////////////////////////////////////////////////////////
    // Class attributes
    ///////////////////////////////////////////////////////////////////////////

    /** Log tag. */
    public static final String TAG = "VerificationParameters";

    ///////////////////////////////////////////////////////////////////////////
    // Instance attributes
    ///////////////////////////////////////////////////////////////////////////

    /** The text data. */
    private String text = "";

    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Constructor.
     *
     * @param xpp parser to read XML data.
     */
    public VerificationParameters(final XmlPullParser xpp) {

        super(xpp);

    }

    ///////////////////////////////////////////////////////////////////////////
    // Methods
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Retrieve the text data.
     *
     * @return the text data.
     */
    public String getText() {

        return text;

    }

    @Override
    public final void parse() {

        try {

            xpp.getName();
            final StringBuilder builder = new StringBuilder();
            // nextToken is used instead of next because next reports CDATA sections as plain text,
            // while nextToken reports them as their own token kind, which is why both kinds are
            // checked below.
            int eventType = xpp.nextToken();
            while (eventType != XmlPullParser.END_TAG) {

                //parse text 4 or CDATA 5 and save result
                if (eventType == 4 || eventType == 5) {

                    builder.append(xpp.getText());

                }
                eventType = xpp.nextToken();

            }

            // Text is stored only after the end tag is reached, so an exception partway through
            // leaves the empty default in place rather than a partial string.
            this.text = builder.toString();
            finish(eventType, TAG);

        } catch (final Exception exception) {

            // The error is swallowed here, so the caller's parse continues and sees an empty
            // getText result.
            Log.e(TAG, "Invalid VerificationParameters element.", exception);

        }

    }

}
