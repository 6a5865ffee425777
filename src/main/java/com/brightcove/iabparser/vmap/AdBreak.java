package com.brightcove.iabparser.vmap;

import android.util.Log;

import com.brightcove.iabparser.common.Extensions;
import com.brightcove.iabparser.impl.XppBase;
import com.brightcove.iabparser.vast.Ad;
import com.brightcove.iabparser.vast.BaseAd;
import com.brightcove.iabparser.vast.Creative;
import com.brightcove.iabparser.vast.CreativeInfo;
import com.brightcove.iabparser.vast.Linear;
import com.brightcove.iabparser.vast.VAST;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * VMAP AdBreak element.
 */
public class AdBreak extends XppBase {

    ///////////////////////////////////////////////////////////////////////////
    // Nested Types
    ///////////////////////////////////////////////////////////////////////////

    public enum OffsetType {
        /**
         * TIME covers start, end, percentages and clock values. POSITION covers "#" values.
         * UNSUPPORTED remains until parse sets a type.
         */
        UNSUPPORTED, TIME, POSITION
    }

    /** AdBreak element types. */
    public enum Type {
        UNSUPPORTED, LINEAR, NONLINEAR, DISPLAY
    }

    ///////////////////////////////////////////////////////////////////////////
    // Constants
    ///////////////////////////////////////////////////////////////////////////

    private static final String BREAK_ID_ATTR = "breakId";

    private static final String BREAK_TYPE_ATTR = "breakType";

    /**
     * Accepted as an alias: parse stores "id" in breakId, the same field as "breakId".
     */
    private static final String ID_ATTR = "id";

    private static final String REPEAT_AFTER_ATTR = "repeatAfter";

    private static final String TIME_OFFSET_ATTR = "timeOffset";

    /** Log tag. */
    private static final String TAG = "AdBreak";

    /** Position value used for post-roll ad breaks. */
    public static final int POST_ROLL_TIME_OFFSET = Integer.MAX_VALUE - 1;

    /** Post roll AdBreak time offset value. */
    public static final long POST_ROLL_TIME_OFFSET_US = Long.MAX_VALUE;

    /**
     * Negative sentinel that getErrorMessage turns into text. A valid offset is never negative.
     */
    private static final long UNSUPPORTED = -1;

    private static final long UNSUPPORTED_POSITION = -2;

    ///////////////////////////////////////////////////////////////////////////
    // Instance attributes
    ///////////////////////////////////////////////////////////////////////////

    private AdSource adSource;

    private String breakId;

    private String breakType;

    /** List of embedded (Linear) creative info. */
    private final List<CreativeInfo> creativeInfoList = new ArrayList<>();

    /** Total duration of all embedded creatives. */
    private int duration;

    /** Total duration in microseconds of all embedded creatives. */
    private int durationUs;

    private Extensions extensions;

    private OffsetType offsetType = OffsetType.UNSUPPORTED;

    private String repeatAfter;

    private TrackingEvents trackingEvents;

    /** timeOffset attribute. */
    private String timeOffset;

    /** Calculated time offset. */
    private long timeOffsetUs;

    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Constructor.
     *
     * @param xpp parser to read XML data.
     */
    public AdBreak(final XmlPullParser xpp) {

        super(xpp);

        this.attributeNameList.addAll(Arrays.asList(
                TIME_OFFSET_ATTR,
                BREAK_TYPE_ATTR,
                BREAK_ID_ATTR,
                REPEAT_AFTER_ATTR));

        this.requiredAttributeNameList.addAll(Arrays.asList(
                TIME_OFFSET_ATTR,
                BREAK_TYPE_ATTR));

    }

    ///////////////////////////////////////////////////////////////////////////
    // Methods
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Retrieve error message.
     *
     * @param value the error value.
     * @return the error message.
     */
    private static String getErrorMessage(final long value) {

        // Maps a negative sentinel returned during offset validation to a log message. Any other
        // value is reported as an unknown code.
        if (value == UNSUPPORTED) {

            return "tbd";

        } else if (value == UNSUPPORTED_POSITION) {

            return "Position notation is not supported yet.";

        } else {

            return "Unknown error code " + value;

        }

    }

    /** Process encapsulated creatives and tabulate durations. */
    private void processCreatives() {
        // VASTData takes precedence. VASTAdData is read only when VASTData is absent.
        VAST vast = null;
        final AdSource adSource = getAdSource();

        if (adSource != null) {

            final VASTData vastData = adSource.getVASTData();

            if (vastData != null) {

                vast = vastData.getVAST();

            } else {

                final VASTAdData vastAdData = adSource.getVASTAdData();

                if (vastAdData != null) {

                    vast = vastAdData.getVAST();

                }

            }

        }

        if (vast != null) {

            for (final Ad ad : vast.getAdList()) {

                final BaseAd inLine = ad.getInLine();

                if (inLine != null) {
                    // Only ads with an InLine element contribute creatives. Other ads add nothing
                    // to the list.
                    for (final Creative creative : inLine.getCreatives()) {

                        final Linear linear = creative.getLinear();
                        // Defaults to zero, so a creative without a Linear part is still listed,
                        // with zero duration.
                        long durationUs = 0;

                        if (linear != null) {

                            durationUs = linear.getDurationUs();

                        }

                        final CreativeInfo info = new CreativeInfo(
                                creative.getId(),
                                creative.getAdId(),
                                durationUs);

                        // Appends to the existing list, so totals depend on this running once per
                        // parse.
                        this.creativeInfoList.add(info);

                    }

                }

            }

        }

    }

    /**
     * Ensure timeOffset value is valid, set the offset type and return the time offset in microseconds.
     */
    private long validateTimeOffsetUs() throws XmlPullParserException {

        long timeOffsetUs;

        // "start" and "0%" give 0, and "end" and "100%" give Long.MAX_VALUE, which marks a
        // post-roll. A value starting with "#" is a position. Anything else, including other
        // percentages such as "50%", goes through validateDurationUs.
        if (this.timeOffset.equals("start") || this.timeOffset.equals("0%")) {

            timeOffsetUs = 0;
            this.offsetType = OffsetType.TIME;

        } else if (this.timeOffset.equals("end") || this.timeOffset.equals("100%")) {

            timeOffsetUs = POST_ROLL_TIME_OFFSET_US;
            this.offsetType = OffsetType.TIME;

        } else if (this.timeOffset.startsWith("#")) {

            timeOffsetUs = validatePosition(this.timeOffset);
            this.offsetType = OffsetType.POSITION;

        } else {

            timeOffsetUs = validateDurationUs(TAG, TIME_OFFSET_ATTR, this.timeOffset);
            this.offsetType = OffsetType.TIME;

        }

        // A negative result is a sentinel. It is thrown only in strict mode; otherwise it is
        // logged and still returned, and it becomes timeOffsetUs.
        if (timeOffsetUs < 0) {

            final String message = "Invalid 'timeOffset' value: " +
                    this.timeOffset +
                    ". " +
                    getErrorMessage(timeOffsetUs);

            Log.w(TAG, message);

            if (strict) {

                throwException(message);

            }

        }

        return timeOffsetUs;

    }

    /**
     * AdSource as a getter method.
     *
     * @return response or null if not present.
     */
    public AdSource getAdSource() {

        return this.adSource;

    }

    /**
     * Retrieve the optional breakId value.
     *
     * @return the optional breakId value.
     */
    public String getBreakId() {

        return this.breakId;

    }

    /**
     * Retrieve the required breakType value.
     *
     * @return the required breakType value.
     */
    public String getBreakType() {

        return this.breakType;

    }

    /**
     * Returns the internal list itself, so changes made by a caller affect this AdBreak.
     */
    public List<CreativeInfo> getCreativeInfoList() {

        return this.creativeInfoList;

    }

    /**
     * Retrieve ad total duration (across all creatives of a given AdBreak).
     *
     * @return ad total duration (across all creatives of a given AdBreak).
     */
    public int getDuration() {

        return duration;

    }

    /**
     * Retrieve ad total duration in microseconds (across all creatives of a given AdBreak).
     *
     * @return ad total duration in microseconds (across all creatives of a given AdBreak).
     */
    public int getDurationUs() {

        return durationUs;

    }

    /** Get the Extensions element. */
    public Extensions getExtensions() {

        return extensions;

    }

    public OffsetType getOffsetType() {

        return this.offsetType;

    }

    public String getRepeatAfter() {

        return this.repeatAfter;

    }

    /**
     * Retrieve the timeOffset value as a String.
     *
     * @return the timeOffset value as a String.
     */
    public String getTimeOffset() {

        return this.timeOffset;

    }

    /**
     * Converts microseconds to milliseconds by truncating division, so 30_000_000 µs gives 30000.
     * A post-roll value maps to POST_ROLL_TIME_OFFSET, and a negative stored value maps to -1.
     */
    public int getTimeOffsetAsPosition() {

        int position;

        if (this.timeOffsetUs == Long.MAX_VALUE) {

            position = POST_ROLL_TIME_OFFSET;

        } else if (this.timeOffsetUs < 0) {

            position = -1;

        } else {

            position = (int) (this.timeOffsetUs / 1000);

        }

        return position;

    }

    public long getTimeOffsetUs() {

        return this.timeOffsetUs;

    }

    /** Get TrackingEvents. */
    public TrackingEvents getTrackingEvents() {

        return trackingEvents;

    }

    /**
     * Convenience method to retrieve the enumerated interpretation of the breakType value.
     *
     * @return the enumerated interpretation of the breakType value.
     */
    public Type getTypeAsEnum() {

        // Locale.US keeps upper-casing independent of the device locale, so "linear" always
        // becomes LINEAR. A null breakType throws; a name with no matching Type constant maps to
        // UNSUPPORTED.
        try {
            return Type.valueOf(this.breakType.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return Type.UNSUPPORTED;
        }

    }

    @Override
    public final void parse() throws XmlPullParserException {

        for (int i = 0; i < this.xpp.getAttributeCount(); ++i) {

            final String name = this.xpp.getAttributeName(i);
            final String value = this.xpp.getAttributeValue(i);
            switch (name) {

                case BREAK_TYPE_ATTR:
                    this.breakType = value;
                    break;

                case BREAK_ID_ATTR:
                case ID_ATTR:
                    this.breakId = value;
                    break;

                case REPEAT_AFTER_ATTR:
                    this.repeatAfter = value;
                    break;

                case TIME_OFFSET_ATTR:
                    this.timeOffset = value;
                    break;
                default:
                    processUnexpectedAttribute(name);
                    break;
            }

        }

        // Holds null for a missing attribute, so checkRequiredAttributes can see which required
        // values were absent.
        HashMap<String, String> requiredAttrList = new HashMap<>();

        requiredAttrList.put(TIME_OFFSET_ATTR, this.timeOffset);
        requiredAttrList.put(BREAK_TYPE_ATTR, this.breakType);

        /** Check for REQUIRED timeOffset and breakType attributes. */
        checkRequiredAttributes(requiredAttrList);

        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {

            final String name = this.xpp.getName();
            switch (name) {
                case "Extensions":
                    this.extensions = getElement(name, Extensions.class, this.extensions);
                    break;

                case "TrackingEvents":
                    this.trackingEvents = getElement(name, TrackingEvents.class, this.trackingEvents);
                    break;

                case "AdSource":
                    this.adSource = getElement(name, AdSource.class, this.adSource);
                    break;
                default:
                    processUnexpectedElement(name);
                    break;
            }
            eventType = getNextElementEvent();
        }

        /** Check for REQUIRED type attributes. */
        validateType(TAG, getTypeAsEnum(), this.breakType);

        // Must run after the required-attribute check, because validateTimeOffsetUs calls equals
        // on timeOffset and needs it non-null.
        this.timeOffsetUs = validateTimeOffsetUs();

        // Must follow the child loop, since it reads the AdSource gathered there.
        processCreatives();

        // Totals start at zero and add every creative, including zero-duration ones.
        for (final CreativeInfo info : this.creativeInfoList) {

            this.duration += info.getDuration();
            this.durationUs += info.getDurationUs();

        }

        finish(eventType, TAG);

    }

    /**
     * Set AdBreak end position. Valid only if timeOffset is "100%" or "end".
     *
     * @param positionMs the end position (in milliseconds).
     */
    @Deprecated
    public void setEndPosition(final int positionMs) {

        if (this.timeOffset.equals("end") || this.timeOffset.equals("100%")) {

            // The 1000L literal makes this a long multiplication, so 3_000_000 ms becomes
            // 3_000_000_000 µs without int overflow.
            this.timeOffsetUs = positionMs * 1000L;

        }

    }

    /**
     * Set AdBreak start position. Valid only if timeOffset is not "0%", "start", "100%" or "end".
     *
     * @param positionMs the start position (in milliseconds).
     */
    @Deprecated
    public void setStartPosition(final int positionMs) {

        if (!this.timeOffset.equals("start") &&
                !this.timeOffset.equals("0%") &&
                !this.timeOffset.equals("end") &&
                !this.timeOffset.equals("100%")) {

            // Adds to the parsed offset instead of replacing it. For example, 10_000_000 µs plus
            // 5000 ms gives 15_000_000 µs.
            this.timeOffsetUs += positionMs * 1000L;

        }

    }

    /**
     * Set AdBreak position if timeOffset is not expressed as a time.
     *
     * @param positionMs the start position (in milliseconds).
     */
    public void setTimeOffsetAsPosition(final int positionMs) {

        // Applies unconditionally, whatever timeOffset holds. For example, 2500 ms becomes
        // 2_500_000 µs.
        this.timeOffsetUs = positionMs * 1000L;

    }

}
