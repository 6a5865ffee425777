/*
 * Builds ad-level and pod-level analytics insights from the IMA ad state held by an
 * AdManagerState, and owns a volume monitor that is created on first use and drives
 * audible-duration reporting. Each build call first copies the manager's current ad into
 * currentAd, so the result reflects whatever ad the manager holds at that moment. Timing and
 * outcome fields such as adStartMs, requestTimeMs, playDuration, adSkipped and adInteracted are
 * public and are copied into the insights as they stand, so they must be set before the matching
 * build call. The pod host comes from the ad request list, and the last resolved host is reused
 * when an ad's position runs past that list.
 */
package com.brightcove.ima.analytics;

import ads.AdManagerState;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.brightcove.player.ads.AdAsset;
import com.brightcove.player.analytics.insights.AdInsight;
import com.brightcove.player.analytics.insights.AdInsightsUtil;
import com.brightcove.player.broadcasts.VolumeChangeMonitor;
import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.view.BaseVideoView;
import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Timer;

/**
 * Analytics support for the Google IMA SDK.
 *
 */
@Emits(events = { "adViewableImpression" })
@ListensFor(events = { })
public class IMAAnalytics extends AbstractComponent {

    private static final String TAG = "IMAAnalytics";
    // Source of the current ad and its media info; it is read again on every build call.
    public final AdManagerState adManager;
    // Ad requests indexed by ad position minus one when the pod host is resolved; elements are
    // cast to AdsRequest.
    public final List adRequests;
    public final BaseVideoView videoView;
    public final View hostView;
    public Ad currentAd;
    public long startTimeMs = 0L;
    // Reported as the pod request time in buildPodInsight.
    public long requestTimeMs = 0L;
    public long elapsedMs = 0L;
    // Reported as the ad start time in every ad insight that has a current ad.
    public long adStartMs = 0L;
    // Play time in seconds; on ad_complete it is reported as it stands and converted to whole
    // milliseconds for the audible-duration calculation.
    public double playDuration = 0D;
    // Reported only in ad_complete insights, together with adInteracted.
    public boolean adSkipped = false;
    public boolean adInteracted = false;
    public boolean mediaInfoSet = false;
    public Timer adTimer;
    public VolumeChangeMonitor volumeMonitor;
    // Holds the last value passed to setMonitoringPaused.
    public boolean monitoringPaused = false;
    public int unusedCount = 0;
    // Last pod host resolved from an ad request; it starts empty and is reused when the ad
    // position falls outside adRequests.
    public String lastPodHost = "";

    // Stores the collaborators without null checks; hostView must be able to supply a Context once
    // the volume monitor is first needed.
    public IMAAnalytics(EventEmitter eventEmitter,
                 AdManagerState adManager, List adRequests, BaseVideoView videoView, View hostView) {
        super(eventEmitter, IMAAnalytics.class);
        this.adManager = adManager;
        this.adRequests = adRequests;
        this.videoView = videoView;
        this.hostView = hostView;
    }

    /**
     * Builds the base params for an ad event, using data from the IMA SDK.
     * 
     * @param eventName the event name
     * @return base params for an ad event, using data from the IMA SDK
     */
    public final AdInsight buildAdInsight(String eventName) {
        // With no current ad, the result carries only the event name.
        currentAd = adManager.currentAd;
        AdInsight.Builder adBuilder = new AdInsight.Builder().setEventName(eventName);
        if (currentAd != null) {
            AdPodInfo adPodInfo = currentAd.getAdPodInfo();
            AdAsset.AdType adType = AdManagerState.getAdType(adPodInfo);
            // Post-roll pods are reported with index -1.
            int podIndex = (AdAsset.AdType.POSTROLL == adType ? -1 : adPodInfo.getPodIndex());
            // The ad index is zero-based, so an ad at pod position 1 is reported as index 0.
            adBuilder.setAdsPodIndex(podIndex)
                    .setAdsAdIndex(currentAd.getAdPodInfo().getAdPosition() - 1)
                    .setAdsAdDealId(currentAd.getDealId())
                    .setAdsAdWrapperSystems(currentAd.getAdWrapperSystems())
                    .setAdsAdSystem(currentAd.getAdSystem())
                    .setAdsAdStartMs(adStartMs)
                    .setAdsAdAdvertiser(currentAd.getAdvertiserName())
                    .setAdsAdContentType(currentAd.getContentType())
                    .setAdsAdIsci(currentAd.getCreativeAdId())
                    .setAdsAdCreativeId(currentAd.getCreativeId())
                    .setAdsAdDuration(currentAd.getDuration())
                    .setAdsAdTitle(currentAd.getTitle());
            // The media host stays null when the manager has no media info or its URL cannot be
            // parsed; a parse failure is only logged.
            String adMediaHost = null;
            try {
                AdMediaInfo adMediaInfo = adManager.mediaInfo;
                if (adMediaInfo != null) {
                    URL mediaUrl = new URL(adMediaInfo.getUrl());
                    adMediaHost = mediaUrl.getHost();
                }
            } catch (MalformedURLException e) {
                Log.e(TAG, "Error getting ad media URL", e);
            }
            adBuilder.setAdsAdMediaUrlDomain(adMediaHost);
            if (eventName.equals("ad_complete")) {
                // Audible time is play time minus time spent at zero volume. For example, a
                // playDuration of 12.7 gives 12 × 1000 = 12000 ms; minus 3000 ms muted leaves 9000
                // ms, stored as 9. Integer division drops any partial second, and a negative
                // result is clamped to 0.
                long adAudibleDurationMs = (long) playDuration * 1000L -
                        getVolumeMonitor().getVolumeZeroDuration();
                double adAudibleDurationSec = adAudibleDurationMs / 1000;
                if (adAudibleDurationSec < 0) {
                    adAudibleDurationSec = 0;
                }
                if (adAudibleDurationSec >= 0) {
                    adBuilder.setAdsAdAudibleDuration(adAudibleDurationSec);
                }
                if (playDuration >= 0) {
                    adBuilder.setAdsAdPlayDuration(playDuration);
                }
                adBuilder.setAdsAdSkipped(adSkipped);
                adBuilder.setAdsAdInteraction(adInteracted);
            }
            // The skip offset is added for skippable ads on every event name, truncated by the
            // long cast.
            if (currentAd.isSkippable()) {
                adBuilder.setAdsAdSkipTimeOffset((long) currentAd.getSkipTimeOffset());
            }
        }
        return adBuilder.build();
    }

    /**
     * Build the ad pod insight.
     * 
     * @param eventName the event name
     * @return the ad pod insight
     */
    public final AdInsight buildPodInsight(String eventName) {
        // Returns null instead of a bare insight when the manager has no current ad, unlike
        // buildAdInsight.
        currentAd = adManager.currentAd;
        if (currentAd == null) {
            return null;
        }
        AdPodInfo imaPodInfo = currentAd.getAdPodInfo();
        AdInsight.Builder adBuilder = new AdInsight.Builder().setEventName(eventName);
        String adPodHost = null;
        AdPodInfo adPodInfo = currentAd.getAdPodInfo();
        AdAsset.AdType adType = AdManagerState.getAdType(adPodInfo);
        // Post-roll pods are reported with index -1.
        int podIndex = (AdAsset.AdType.POSTROLL == adType ? -1 : adPodInfo.getPodIndex());
        adBuilder.setAdsPodIndex(podIndex)
                .setAdsPodAdCount(imaPodInfo.getTotalAds())
                .setAdsPodDuration(imaPodInfo.getMaxDuration());
        try {
            // The ad's position minus one picks an ad request. Position 2 uses adRequests.get(1)
            // and remembers its host, while a position past the end of the list reuses the last
            // remembered host. A malformed tag URL leaves the host null and lastPodHost unchanged.
            int extraAdTagUrlIndex = currentAd.getAdPodInfo().getAdPosition() - 1;
            if (extraAdTagUrlIndex < adRequests.size()) {
                AdsRequest adRequest = (AdsRequest) adRequests.get(extraAdTagUrlIndex);
                URL adUrl = new URL(adRequest.getAdTagUrl());
                adPodHost = adUrl.getHost();
                lastPodHost = adPodHost;
            } else {
                adPodHost = lastPodHost;
            }
        } catch (MalformedURLException e) {
            Log.e(TAG, "Error getting ad pod host URL", e);
        }
        adBuilder.setAdsPodHost(adPodHost);
        AdInsight.AdPodType adInsightsAdType;
        AdAsset.AdType playerAdType = AdManagerState.getAdType(currentAd.getAdPodInfo());
        // PREROLL maps to PRE and POSTROLL to POST; every other type, including null, maps to MID.
        adInsightsAdType = (playerAdType == AdAsset.AdType.PREROLL)
                ? AdInsight.AdPodType.PRE
                : ((playerAdType == AdAsset.AdType.POSTROLL)
                    ? AdInsight.AdPodType.POST
                    : AdInsight.AdPodType.MID);
        // The request mode is always reported as on demand.
        adBuilder.setAdPodType(adInsightsAdType)
            .setAdsPodRequestMs(requestTimeMs)
            .setAdsPodRequestMode(AdInsight.AdsPodRequestMode.ON_DEMAND);
        double adOffsetSec = currentAd.getAdPodInfo().getTimeOffset();
        long adsPodTimeOffset;
        // A mid-roll offset in seconds becomes milliseconds, so 30.5 gives 30500; a post-roll
        // reports the video view's duration instead of its -1 marker.
        if (adOffsetSec == 0) {
            // preroll
            adsPodTimeOffset = 0L;
        } else if (adOffsetSec == -1) {
            // post-roll
            adsPodTimeOffset = videoView.getDurationLong();
        } else {
            // mid-roll
            adsPodTimeOffset = (long)(adOffsetSec * 1000);
        }
        adBuilder.setAdsPodTimeOffset(adsPodTimeOffset);
        return adBuilder.build();
    }

    // Creates the monitor on first use from hostView's context and returns the same instance
    // afterwards.
    public final VolumeChangeMonitor getVolumeMonitor() {
        if (volumeMonitor == null) {
            Context context = hostView.getContext();
            volumeMonitor = new VolumeChangeMonitor(context);
        }
        return volumeMonitor;
    }

    // Records the flag, then stops or starts the shared volume monitor, creating it if needed. Its
    // zero-volume time is what buildAdInsight subtracts for ad_complete.
    public final void setMonitoringPaused(boolean status) {
        monitoringPaused = status;
        if (status) {
            VolumeChangeMonitor monitor = getVolumeMonitor();
            if (monitor != null) {
                monitor.stopMonitoring();
            }
        } else {
            VolumeChangeMonitor monitor = getVolumeMonitor();
            if (monitor != null) {
                monitor.startMonitoring();
            }
        }
    }
}
