package com.brightcove.iabparser.ssai;

import com.brightcove.iabparser.impl.XppBase;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parameter element.
 */
public class Parameter extends XppBase {
    ///////////////////////////////////////////////////////////////////////////
    // Instance attributes
    ///////////////////////////////////////////////////////////////////////////

    /** The key attribute of the parameter */
    private String key;

    /** The value attribute of the parameter */
    private String value;

    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Constructor.
     *
     * @param xpp parser to read XML data.
     */
    public Parameter(final XmlPullParser xpp) {

        super(xpp);

    }

    ///////////////////////////////////////////////////////////////////////////
    // Methods
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Retrieves the key attribute of the parameter.
     *
     * @return the key
     */
    public String getKey() {

        return key;

    }

    /**
     * Retrieves the value attribute of the parameter.
     *
     * @return the value
     */
    public String getValue() {

        return value;

    }

    @Override
    public final void parse() throws XmlPullParserException {

        // Only the attributes of the current start tag are read; the parser is not advanced past
        // them.
        for (int i = 0; i < xpp.getAttributeCount(); i++) {

            String attrName = xpp.getAttributeName(i);
            String attrValue = xpp.getAttributeValue(i);

            // A second key or value attribute is reported before assignment, so the first one is
            // not silently replaced. && binds tighter than ||, so each name is paired with its own
            // field.
            if (attrName.equals("key") && this.key != null
                    || attrName.equals("value") && this.value != null) {

                this.throwException(
                        "Attribute overwrite exception. Current: key="
                                + this.key
                                + ", value=" + this.value
                                + "; New: key=" + attrName
                                + ", value=" + attrValue);

            }

            if (attrName.equals("key")) {

                this.key = attrValue;

            } else if (attrName.equals("value")) {

                this.value = attrValue;

            } else {

                // Attributes other than key and value go to processUnexpectedAttribute.
                this.processUnexpectedAttribute(attrName);

            }

        }

        // Called with the element name rather than an event, since no child events were consumed.
        this.finish("parameter");

    }

}
