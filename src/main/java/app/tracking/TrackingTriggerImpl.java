/*
 * Picks one of three tracking checks by its type. Type 0 reports ad completion, type 1 reports
 * impressions when a linear ad starts, and any other value reports progress events whose offsets
 * were crossed. Each check finds the ad block and VAST ad on the timeline, emits what it finds
 * through the event emitter, and returns that same list. When nothing fires, the result is an
 * empty list.
 */
package app.tracking;

import android.util.Log;

import adblock.Block;

import com.brightcove.player.event.EventEmitter;


import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rules.TrackingUtils;

import timeline.Timeline;

import ad.vast.AdBreakWindow;
import ad.vast.TrackingEvent;
import ad.vast.VastAd;

public final class TrackingTriggerImpl implements TrackingTrigger {
    public final int type;
    public final EventEmitter emitter;

    public TrackingTriggerImpl(EventEmitter eventEmitter, int type) {
        this.type = type;
        this.emitter = eventEmitter;
    }

    @Override
    public final List getTrackingEvents(Timeline timeline, long previousPosition, long currentPosition) {
        EventEmitter eventEmitter = this.emitter;
        switch (this.type) {
            case 0:
                // If the playhead did not move, no ad end can have been crossed.
                if (previousPosition == currentPosition) {
                    return Collections.emptyList();
                }
                // Looks up by the previous position, because the current one may already lie past
                // the ad that just ended.
                Block block = timeline.getBlockAt(previousPosition);
                if (block == null || !block.isAd()) {
                    return Collections.emptyList();
                }
                VastAd vastAd = block.getAdPod().findAd(previousPosition);
                if (vastAd != null) {
                    long endTime = vastAd.getEndTime();
                    // Fires when the move crosses the ad end. The explicit equality also covers
                    // landing exactly on it; for example, an end of 30000 and a move from 29500 to
                    // 30000 fires.
                    if (TrackingUtils.isBetween(endTime, previousPosition, currentPosition) || currentPosition == endTime) {
                        TrackingEvent completeType = TrackingEvent.COMPLETE;
                        List trackingUrls = vastAd.getTrackingUrls(completeType, 1);
                        TrackingUtils.emitTrackingEvents(eventEmitter, trackingUrls, vastAd, completeType);
                        return trackingUrls;
                    }
                    // Only mode 1 is treated as a static timeline here. In that mode, reaching or
                    // passing the total length counts as completion even when the ad end itself
                    // was not crossed.
                    boolean isStaticTimeline = timeline.config.mode == 1;
                    long totalLength = timeline.getTotalLength();
                    boolean pastEnd = currentPosition >= totalLength;
                    // In any other mode, passing the total length only logs a warning and falls
                    // through to the empty result.
                    if (!isStaticTimeline && pastEnd) {
                        Log.w("a", new StringBuilder("We entered in an odd dynamic timeline state.Timeline total length is ").append(totalLength).append(" and the current playhead position is ").append(currentPosition).toString());
                    }
                    if (isStaticTimeline && pastEnd) {
                        TrackingEvent completeType2 = TrackingEvent.COMPLETE;
                        List trackingUrls2 = vastAd.getTrackingUrls(completeType2, 1);
                        TrackingUtils.emitTrackingEvents(eventEmitter, trackingUrls2, vastAd, completeType2);
                        return trackingUrls2;
                    }
                }
                return Collections.emptyList();
            case 1:
                // Uses the current position, so an impression belongs to the block the playhead
                // moved into.
                Block block2 = timeline.getBlockAt(currentPosition);
                if (block2 == null || !block2.isAd()) {
                    return Collections.emptyList();
                }
                AdBreakWindow adBreakWindow = block2.getAdPod().findWindow(currentPosition);
                if (adBreakWindow == null) {
                    return Collections.emptyList();
                }
                VastAd foundAd = adBreakWindow.findAd(currentPosition);
                // Fires only when the ad start lies between the two positions and the ad is
                // linear. For example, an ad starting at 60000 fires for a move from 59800 to
                // 60200.
                if (foundAd != null && TrackingUtils.isBetween(foundAd.getStartTime(), previousPosition, currentPosition) && foundAd.isLinear()) {
                    List impressions = foundAd.getImpressions();
                    // Each impression is sent as its own sendImpression event whose map carries
                    // that impression's raw tracking value.
                    for (ad.tracking.TrackingEvent impression : (List<ad.tracking.TrackingEvent>) impressions) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("impression", impression.mRawTracking);
                        eventEmitter.emit("sendImpression", map);
                    }
                    return impressions;
                }
                return Collections.emptyList();
            default:
                Block block3 = timeline.getBlockAt(currentPosition);
                if (block3 == null || !block3.isAd()) {
                    return Collections.emptyList();
                }
                VastAd progressAd = block3.getAdPod().findAd(currentPosition);
                if (progressAd != null && progressAd.isLinear()) {
                    TrackingEvent progressType = TrackingEvent.PROGRESS;
                    List arrayList = null;
                    // Each progress event's offset is added to the ad start. For example, start
                    // 10000 plus offset 5000 gives 15000, which a move from 14900 to 15100
                    // crosses. The list is created only on the first match.
                    for (ad.tracking.TrackingEvent trackingEvent : (List<ad.tracking.TrackingEvent>) progressAd.getTrackingUrls(progressType, 1)) {
                        if (TrackingUtils.isBetween(progressAd.getStartTime() + trackingEvent.mOffset, previousPosition, currentPosition)) {
                            if (arrayList == null) {
                                arrayList = new ArrayList();
                            }
                            arrayList.add(trackingEvent);
                        }
                    }
                    // If no offset was crossed, nothing is emitted and the shared empty list is
                    // returned.
                    if (arrayList == null) {
                        return Collections.emptyList();
                    }
                    TrackingUtils.emitTrackingEvents(eventEmitter, arrayList, progressAd, progressType);
                    return arrayList;
                }
                return Collections.emptyList();
        }
    }
}
