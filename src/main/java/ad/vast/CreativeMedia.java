package ad.vast;

import com.brightcove.iabparser.impl.XppBase;
import com.brightcove.player.util.collection.Multimap;

import java.util.List;

/**
 * A creative item with its timing, tracking and companion data.
 */
public final class CreativeMedia implements AdItem {
	/**
	 * The type.
	 */
    public final int type;

    /**
     * The start time.
     */
    public final long startTime;

    /**
     * The end time.
     */
    public final long endTime;

    public CreativeMedia(
            int type,
            long startTime,
            long endTime,
            long skipOffset,
            Multimap trackingEvents,
            CompanionAd companion,
            XppBase rawData
    ) {
        // All fields are final, so an item's timing and tracking map are fixed once it is built.
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        this.skipOffset = skipOffset;
        this.trackingEvents = trackingEvents;
        this.companion = companion;
        this.rawData = rawData;
    }

    /**
     * The tracking entries keyed by event.
     */
    public final Multimap trackingEvents;

    /**
     * The skip offset.
     */
    public final long skipOffset;

    /**
     * The companion information for this creative, if any.
     */
    public final CompanionAd companion;

    /**
     * The raw data
     */
    public final Object rawData;

    /**
     * AdParser and InlineAd test this type against 1 with MediaTypeUtils.matches.
     */
    @Override
    public int getType() {
        return this.type;
    }

    /**
     * @see AdItem#getStart()
     */
    @Override
    public long getStart() {
        return this.startTime;
    }

    /**
     * @see AdItem#getEnd()
     */
    @Override
    public long getEnd() {
        return this.endTime;
    }

    /**
     * @see AdItem#getSkipOffset()
     */
    @Override
    public long getSkipOffset() {
        return this.skipOffset;
    }

    /**
     * @see AdItem#getDuration()
     */
    @Override
    public long getDuration() {
        long startTime = this.startTime;
        long endTime = this.endTime;
        // For example, start 5000 and end 20000 give a duration of 15000.
        return endTime - startTime;
    }

    /**
     * @see AdItem#getTrackingsFor(TrackingEvent)
     */
    @Override
    public List getTrackingsFor(TrackingEvent eventType) {
        return this.trackingEvents.get(eventType);
    }

    /**
     * @see AdItem#getExtensions()
     */
    @Override
    public Object getExtensions() {
        // Returns the rawData object given to the constructor, as is.
        return this.rawData;
    }

    /**
     * @see AdItem#getClickInfo()
     */
    @Override
    public CompanionAd getClickInfo() {
        // Returns the companion given to the constructor, as is.
        return this.companion;
    }

}
