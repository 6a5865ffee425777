// Stand-in for the Brightcove IMA plugin for Android (com.brightcove.player:android-ima-plugin), which no public registry serves; it drives the real IMA SDK.
package com.brightcove.ima;

import ads.AdVideoPlayer;
import ads.ImaPlaybackController;

import android.util.Log;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BaseVideoView;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;

import java.util.HashMap;
import java.util.List;

/**
 * Plays the pre-roll through the IMA SDK. When the video's source is set it asks the app for the
 * ad requests ("adsRequestForVideo", answered with "adsRequests"), loads them with an IMA ads
 * loader over the video view and its ad player, pauses the content while IMA plays ads and
 * resumes it after; ad events go out as "adStarted", "adCompleted", "adPaused", "adResumed",
 * "adBreakStarted", "adBreakCompleted", failures as "didFailToPlayAd".
 */
public class GoogleIMAComponent extends BaseIMAComponent {
    private static final String TAG = "GoogleIMAComponent";

    private final boolean enabled;

    public GoogleIMAComponent(Builder builder) {
        super(builder.eventEmitter);
        this.videoView = builder.videoView;
        this.enabled = builder.enabled;
        this.playbackController = new ImaPlaybackController(new AdVideoPlayer());
        addListener("didSetSource", this::onDidSetSource);
        addListener("completed", event -> {
            if (adsLoader != null && !adPlaying) {
                adsLoader.contentComplete();
            }
        });
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("pluginName", "ima");
        eventEmitter.emit("registerPlugin", properties);
    }

    private void onDidSetSource(Event event) {
        if (!enabled || adsRequested) {
            return;
        }
        adsRequested = true;
        video = (Video) event.properties.get("video");
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("video", video);
        eventEmitter.request("adsRequestForVideo", properties, this::onAdsRequests);
    }

    private void onAdsRequests(Event event) {
        Object requests = event.properties.get("adsRequests");
        if (!(requests instanceof List) || ((List<?>) requests).isEmpty()) {
            return;
        }
        if (adsLoader == null) {
            try {
                sdkSettings = sdkFactory.createImaSdkSettings();
                adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(videoView, playbackController.player);
                adsLoader = sdkFactory.createAdsLoader(videoView.getContext(), sdkSettings, adDisplayContainer);
                adsLoader.addAdsLoadedListener(this);
                adsLoader.addAdErrorListener(this);
            } catch (RuntimeException | LinkageError e) {
                Log.e(TAG, "The IMA SDK could not start", e);
                adsLoader = null;
                failed("The IMA SDK could not start: " + e);
                return;
            }
        }
        for (Object request : (List<?>) requests) {
            AdsRequest adsRequest = (AdsRequest) request;
            adsRequest.setContentProgressProvider(this);
            adsLoader.requestAds(adsRequest);
        }
    }

    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent event) {
        adsManager = event.getAdsManager();
        adsManager.addAdEventListener(this);
        adsManager.addAdErrorListener(this);
        adsLoaded = true;
        eventEmitter.emit("adsManagerLoaded");
        renderingSettings = sdkFactory.createAdsRenderingSettings();
        adsManager.init(renderingSettings);
    }

    @Override
    public void onAdEvent(AdEvent event) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("ad", event.getAd());
        switch (event.getType()) {
            case LOADED:
                adsManager.start();
                break;
            case CONTENT_PAUSE_REQUESTED:
                adPlaying = true;
                videoView.pause();
                eventEmitter.emit("willInterruptContent");
                break;
            case CONTENT_RESUME_REQUESTED:
                adPlaying = false;
                imaState.currentAd = null;
                imaState.mediaInfo = null;
                eventEmitter.emit("willResumeContent");
                videoView.start();
                break;
            case AD_BREAK_STARTED:
                eventEmitter.emit("adBreakStarted", properties);
                break;
            case AD_BREAK_ENDED:
                eventEmitter.emit("adBreakCompleted", properties);
                break;
            case STARTED:
                imaState.currentAd = event.getAd();
                imaState.mediaInfo = playbackController.player.adMediaInfo;
                imaState.startedAds++;
                adIndex++;
                eventEmitter.emit("adStarted", properties);
                break;
            case PAUSED:
                paused = true;
                eventEmitter.emit("adPaused", properties);
                break;
            case RESUMED:
                paused = false;
                eventEmitter.emit("adResumed", properties);
                break;
            case COMPLETED:
                eventEmitter.emit("adCompleted", properties);
                break;
            case ALL_ADS_COMPLETED:
                adsManager.destroy();
                adsManager = null;
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdError(AdErrorEvent event) {
        Log.e(TAG, "Ad error: " + event.getError().getMessage());
        failed(event.getError().getMessage());
    }

    // The content goes on without the ad.
    private void failed(String message) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("errorMessage", message);
        eventEmitter.emit("didFailToPlayAd", properties);
        if (adPlaying) {
            adPlaying = false;
            videoView.start();
        }
    }

    @Override
    public void onPause() {
        if (adsManager != null && adPlaying) {
            adsManager.pause();
        }
    }

    @Override
    public void onResume() {
        if (adsManager != null && adPlaying) {
            adsManager.resume();
        }
    }

    /** Lets go of IMA: the ads manager, the loader and the ad player. */
    public void release() {
        if (adsManager != null) {
            adsManager.destroy();
            adsManager = null;
        }
        if (adsLoader != null) {
            adsLoader.release();
            adsLoader = null;
        }
        playbackController.player.release();
        removeListeners();
    }

    public static class Builder {
        private final EventEmitter eventEmitter;
        private final BaseVideoView videoView;
        private boolean enabled = true;

        public Builder(EventEmitter eventEmitter, BaseVideoView videoView) {
            this.eventEmitter = eventEmitter;
            this.videoView = videoView;
        }

        public boolean getEnabled() {
            return enabled;
        }

        /** false: no ads are requested. */
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public GoogleIMAComponent build() {
            return new GoogleIMAComponent(this);
        }
    }
}
