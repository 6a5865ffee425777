/*
 * Follows the playhead through an ad-stitched timeline, deriving the position inside the current
 * ad block or content and toggling an in-pod flag. Each change of that flag notifies the
 * registered TimelineListeners in insertion order, with onAdsLoaded on entry and onAdsChanged on
 * exit. A pod deferred until playback start is sought to when playback starts. seekPending then
 * makes the pod's end emit a second seekTo toward the pending position, converted to a stream
 * position.
 */
package com.brightcove.ssai.timeline;

import ad.vast.AdTimeline;
import ad.vast.TimelineListener;

import config.ConfigCallback;

import timeline.Timeline;
import ad.timeline.TimelinePositionListener;

import adblock.Block;

import playback.PlaybackListener;

import playhead.PlayheadListener;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.view.BaseVideoView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * Tracks the playhead against the ad timeline, notifies listeners when an ad pod starts or ends
 * and emits seek events.
 */
@Emits(events = "seekTo")
@ListensFor(events = "skipAd")
public class TimelineManager extends AbstractComponent implements PlaybackListener, PlayheadListener {

    public final BaseVideoView videoView;
    public final Timeline timeline;
    public long currentPosition;
    public long requestedPosition;
    public long podEndPosition;
    public long contentPosition;
    public boolean seekPending = false;
    public boolean inAdPod;
    public AdTimeline activePod;
    public final LinkedHashSet listeners = new LinkedHashSet();
    public long pendingSeekPosition = 0L;
    /**
     * Consumed once by onStart, which clears it before seeking to its start.
     */
    public AdTimeline deferredPod = null;
    public final TimelinePositionListener positionListener = new TimelinePositionListener(this);

    public TimelineManager(BaseVideoView videoView, Timeline timeline) {
        super(videoView.getEventEmitter(), TimelineManager.class);
        this.videoView = videoView;
        this.timeline = timeline;
        addListener("skipAd", new ConfigCallback(this, 11));
    }

    @Override
    public final void onPlayheadChanged(long seekPosition, long timeUs) {
        Timeline tl = this.timeline;
        // Positions past the timeline end are ignored, leaving all state unchanged.
        if (timeUs > tl.getEndPosition())
            return;

        this.requestedPosition = timeUs;
        this.currentPosition = timeUs;

        // Keep the position inside the timeline.
        if (timeUs > tl.getEndPosition()) {
            this.currentPosition = tl.getEndPosition() - 1;
        }

        // currentPosition is set first because setPodActive looks up the pod there.
        boolean inPod = tl.isInAdPod(this.currentPosition);
        setPodActive(inPod);

        long podEndPosition;
        if (inPod) {
            AdTimeline adPod = tl.getAdPodAt(this.currentPosition);
            // Inside a pod this holds the pod's duration, or 0 if no pod is found there; outside a
            // pod it holds the content duration.
            podEndPosition = adPod != null ? adPod.getDuration() : 0L;
        } else {
            podEndPosition = tl.getContentDuration();
        }

        long position = this.currentPosition;

        // For an ad block the value is the offset into that block, e.g. a block at 30000 and
        // position 35000 give 5000. For content it is the block's relative offset plus the offset
        // into it, e.g. absolute 60000, relative 30000 and position 70000 give 40000. No block
        // gives 0.
        Block window0 = tl.getBlockAt(position);
        long contentPosition = 0;
        if (window0 != null) {
            if (window0.isAd()) {
                contentPosition = position - window0.getAbsoluteOffset();
            } else {
                Block window1 = tl.getBlockAt(position);
                if (window1 != null) {
                    if (window1.isAd()) {
                        contentPosition = window1.getRelativeOffset();
                    } else {
                        long offset = position - window1.getAbsoluteOffset();
                        contentPosition = window1.getRelativeOffset() + offset;
                    }
                }
            }
        }

        this.podEndPosition = podEndPosition;
        this.contentPosition = contentPosition;
    }

    @Override
    public final void onStart(long position) {
        AdTimeline adPod = this.deferredPod;
        if (adPod != null) {
            long startTime = adPod.getStartTime();
            long originalPosition = this.pendingSeekPosition;
            this.deferredPod = null;
            // Setting seekPending makes the end of this pod seek on to pendingSeekPosition in
            // setPodActive.
            this.seekPending = true;
            this.currentPosition = startTime;
            emitSeek(startTime, originalPosition);
        }
    }

    @Override
    public final void onPause(long position) {
    }

    @Override
    public final void onComplete(long position) {
        // Completion ends any active pod, notifying listeners and sending a pending seek.
        setPodActive(false);
    }

    public final void emitSeek(long seekPos, long originalPos) {
        HashMap props = new HashMap();
        // Each position goes out as an int, truncated past the int range, and as a long.
        props.put("seekPosition", (int) seekPos);
        props.put("seekPositionLong", seekPos);
        props.put("originalSeekPosition", (int) originalPos);
        props.put("originalSeekPositionLong", originalPos);
        videoView.getEventEmitter().emit("seekTo", props);
    }

    public final void setPodActive(boolean active) {
        // Repeated calls with the same state do nothing, so listeners hear one call per
        // transition.
        if (inAdPod != active) {
            inAdPod = active;
            LinkedHashSet set = this.listeners;
            Timeline tl = this.timeline;
            if (active) {
                AdTimeline adPod = tl.getAdPodAt(this.currentPosition);
                this.activePod = adPod;
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    TimelineListener listener = (TimelineListener) iterator.next();
                    listener.onAdsLoaded(adPod);
                }
            } else {
                AdTimeline adPod2 = this.activePod;
                Iterator iterator2 = set.iterator();
                while (iterator2.hasNext()) {
                    TimelineListener listener2 = (TimelineListener) iterator2.next();
                    listener2.onAdsChanged(adPod2);
                }

                if (this.seekPending) {
                    // The target is converted with toStreamPosition while the original stays raw;
                    // clearing the flag afterwards limits it to one seek.
                    emitSeek(tl.toStreamPosition(this.pendingSeekPosition), this.pendingSeekPosition);
                    this.seekPending = false;
                }

                // Cleared only after the listeners and the seek have run.
                this.activePod = null;
            }
        }
    }

}
