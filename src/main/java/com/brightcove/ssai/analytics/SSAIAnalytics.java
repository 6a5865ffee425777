/*
 * Builds Brightcove insight records for server-side ad pods and for single ads. Each pod's break
 * windows are read against contentDuration to classify the pod as pre-, mid- or post-roll and to
 * number it. Both builders store the pod they are given in currentPod before anything else,
 * because getPodIndex and findAdIndex read that field. completedMidPods is the only counter they
 * advance: it grows on each completed mid-roll and supplies the index of later mid-roll pods. Ad
 * completion records add audible time from a lazily created volume monitor, plus the play
 * duration, skip and interaction flags held in the public fields.
 */
package com.brightcove.ssai.analytics;

import ad.vast.AdBreakWindow;
import ad.vast.AdTimeline;
import ad.vast.VastAd;

import android.view.View;

import com.brightcove.player.analytics.insights.AdInsight;
import com.brightcove.player.analytics.insights.AdInsightsUtil;
import com.brightcove.player.broadcasts.VolumeChangeMonitor;
import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.util.Convert;

import java.util.Collection;
import java.util.Collections;
import java.util.Timer;

/**
 * Sets up analytics reporting for ad events in insights.
 */
@Emits(events = "adViewableImpression")
@ListensFor(events = {"adPaused", "adResumed", "skipAd", "clickLinearCreative"})
public class SSAIAnalytics extends AbstractComponent {

    public View view;
    public Timer timer;
    public AdTimeline currentPod;
    public VastAd currentAd;
    public double playDuration;
    public boolean resumed;
    public boolean paused;
    public boolean skipped;
    public boolean interacted;
    // Content length in the same units as window startMs and endMs; a window ending at or past it
    // counts as post-roll.
    public long contentDuration;
    public int adIndex;
    public int adPosition;
    public long adStartMs;
    // Runs of the viewable-impression check with the ad overlay shown, and whether the viewable
    // impression went out (ViewableImpressionTask).
    public int viewableCount;
    public boolean viewableImpressionSent;
    // Mid-roll pods finished so far; getPodIndex reports it as the index of a mid-roll pod.
    public int completedMidPods;
    // When set, every pod is typed MID and getPodIndex returns null, whatever the window bounds.
    public boolean midRollActive;
    public VolumeChangeMonitor volumeMonitor;

    public SSAIAnalytics(EventEmitter eventEmitter, Class componentClass) {
        super(eventEmitter, componentClass);
    }

    public final AdInsight buildPodInsight(String eventName, AdTimeline pod) {
        currentPod = pod;

        AdInsight.Builder builder = new AdInsight.Builder()
                .setEventName(eventName)
                .setAdsPodIndex(getPodIndex())
                .setAdsPodAdCount(Collections.unmodifiableCollection(currentPod.windows).size())
                .setAdsPodDuration(AdInsightsUtil.millisToSeconds(currentPod.getDuration()))
                .setAdsPodHost("ssai");

        // Set the ad pod type.
        AdInsight.AdPodType podType = null;
        if (midRollActive) {
            podType = AdInsight.AdPodType.MID;
        } else {
            // Otherwise the type comes from the window at the pod's start: starting at or before
            // zero is PRE, ending at or after contentDuration is POST, anything else is MID, and
            // no window leaves it null.
            AdBreakWindow window = pod.findWindow(pod.getStartTime());
            if (window != null) {
                if (window.startMs <= 0) {
                    podType = AdInsight.AdPodType.PRE;
                } else if (window.endMs >= contentDuration) {
                    podType = AdInsight.AdPodType.POST;
                } else {
                    podType = AdInsight.AdPodType.MID;
                }
            }
        }

        builder.setAdPodType(podType)
                .setAdsPodRequestMode(AdInsight.AdsPodRequestMode.ON_LOAD);

        // Set time offset, if known
        AdBreakWindow window = currentPod.findWindow(currentPod.getStartTime());
        // The offset is null when the pod start falls in no window.
        builder.setAdsPodTimeOffset(window != null ? window.startMs : null);

        if (eventName.equals("ad_mode_complete")) {
            // If pod is a complete mid-roll, increment completed midroll count.
            window = currentPod.findWindow(currentPod.getStartTime());
            // The count rises after getPodIndex was already read in the builder above, so the
            // first completed mid-roll reports index 0 and the next mid-roll gets 1.
            if (window != null && window.startMs > 0 && window.endMs < contentDuration) {
                completedMidPods++;
            }
        }

        return builder.build();
    }

    public final AdInsight buildAdInsight(String eventName, AdTimeline pod, VastAd ad) {
        currentPod = pod;
        currentAd = ad;

        AdInsight.Builder builder = new AdInsight.Builder()
                .setEventName(eventName)
                .setAdsAdSystem(currentAd.getAdSystem())
                .setAdsPodIndex(getPodIndex())
                .setAdsAdIndex(findAdIndex(currentAd))
                .setAdsAdIsci(currentAd.getCreativeAdId())
                .setAdsAdCreativeId(currentAd.getCreativeId())
                .setAdsAdDuration(AdInsightsUtil.millisToSeconds(currentAd.getDuration()))
                .setAdsAdTitle(currentAd.getTitle());

        // Add optional metrics
        if (eventName.equals("ad_complete")) {
            // Audible time is the ad duration minus the time spent at zero volume, e.g. 15000 -
            // 5000 = 10000 ms; a negative result is left out of the record.
            long audibleDuration = currentAd.getDuration() - getVolumeMonitor().getVolumeZeroDuration();
            if (audibleDuration >= 0L) {
                builder.setAdsAdAudibleDuration(AdInsightsUtil.millisToSeconds(audibleDuration));
            }
            if (playDuration >= 0L) {
                builder.setAdsAdPlayDuration(playDuration);
            }
            // Skip and interaction flags are sent only with ad_complete.
            builder.setAdsAdSkipped(skipped);
            builder.setAdsAdInteraction(interacted);
        }

        // Optionally set skip offset
        long skipOffset = Convert.toLong(AdInsightsUtil.millisToSeconds(currentAd.getSkipOffset()), -1);
        if (skipOffset > 0L) {
            builder.setAdsAdSkipTimeOffset(skipOffset);
        }

        return builder.build();
    }

    // Returns the position of the first window whose ads contain the given ad, in the order
    // currentPod.windows iterates, or -1 if none does.
    private int findAdIndex(VastAd ad) {
        Collection windows = Collections.unmodifiableCollection(currentPod.windows);
        AdBreakWindow[] array = (AdBreakWindow[]) windows.toArray(new AdBreakWindow[0]);
        for (int i = 0; i < array.length; i++) {
            if (Collections.unmodifiableCollection(array[i].ads).contains(ad)) {
                return i;
            }
        }
        return -1;
    }

    public final Integer getPodIndex() {
        // Ad pod index is 0 for preroll, and -1 for postroll.
        AdBreakWindow window = currentPod.findWindow(currentPod.getStartTime());
        // Returns null when the pod start has no window or a mid-roll is active.
        if (window == null || midRollActive) {
            return null;
        } else if (window.startMs <= 0) {
            return 0;
        } else if (window.endMs >= contentDuration) {
            return -1;
        } else {
            // Example: with two mid-roll pods already completed, the next mid-roll is index 2.
            return completedMidPods;
        }
    }

    public final VolumeChangeMonitor getVolumeMonitor() {
        // Created on first use from the view's context, so view must be set before an ad_complete
        // insight is built.
        if (volumeMonitor == null) {
            volumeMonitor = new VolumeChangeMonitor(view.getContext());
        }
        return volumeMonitor;
    }
}
