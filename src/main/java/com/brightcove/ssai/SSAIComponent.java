/*
 * Sets up server-side ad insertion for a video. processVideo2 discards any earlier session and
 * re-fetches the video from the Catalog when its manifest has expired; otherwise it chooses
 * between a live stream and a VMAP-driven stream. Live streams go to a LiveVideoOrchestrator.
 * Other streams build a VMAP URI from the source's vmap property and fetch it with a callback tied
 * to the shared setup callback. Per-session helpers sit in nullable fields that removeListeners
 * releases and nulls, and errors go out through reportError as error events, with adError added
 * when an ad is found in the current pod.
 */
package com.brightcove.ssai;

import app.error.PlaybackSourceException;
import ssai.SsaiFlagListener;
import fetch.VmapFetchConfig;
import fetch.VmapFetchTask;
import selection.SourceSelector;
import timing.Ticker;
import ad.vast.AdTimeline;
import ad.vast.VastAd;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.brightcove.player.controller.NoSourceFoundException;
import com.brightcove.player.edge.Catalog;
import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.metadata.TextInformationFrameListener;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.HttpRequestConfig;
import com.brightcove.player.network.HttpService;
import com.brightcove.player.util.Objects;
import com.brightcove.player.util.VideoUtil;
import com.brightcove.player.view.BaseVideoView;
import com.brightcove.ssai.analytics.SSAIAnalytics;
import com.brightcove.ssai.live.LiveVideoOrchestrator;
import com.brightcove.ssai.seek.SeekManager;
import com.brightcove.ssai.timeline.TimelineManager;
import com.brightcove.ssai.tracking.ui.UiTimedTracker;
import com.brightcove.ssai.ui.CompanionAdHandler;
import com.brightcove.ssai.ui.CompanionEventListener;
import com.brightcove.ssai.ui.UIManager;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * This component implements server-side ad insertion (SSAI) for HLS video streams.
 *
 */
@Emits(events = { "adDataReady", "adError", "error", "registerPlugin" })
@ListensFor(events = { "didSelectSource", "didSetSource", "startAdBreak" })
public class SSAIComponent extends AbstractComponent {
    public final BaseVideoView videoView;
    // Ticker on the player's video display; removeListeners stops and clears it, and processVideo2
    // sets its tick listener again.
    public final Ticker videoDisplayTicker;
    public final TickerEventHandler tickerEventHandler;
    public final EventEmitter videoEmitter;
    public final HttpService httpService;
    public final SSAIAnalytics analytics;
    public final SourceSelector sourceSelector;
    // Adds query parameters to the VMAP URI and supplies the connect and read timeouts for the
    // fetch.
    public final SSAIVmapHelper HiSDK;
    // Shared callback handed to the live orchestrator and the VMAP callback, and used for error
    // reporting.
    public final SSAISetupCallback setupCallback = new SSAISetupCallback(this);
    // These per-session helpers start null and are reset to null by removeListeners.
    public LiveVideoOrchestrator liveOrchestrator;
    public UiTimedTracker uiTimedTracker;
    public StartEndLinearEmitter linearEmitter;
    public StartEndAdEmitter adEmitter;
    public StartEndAdBreakEmitter adBreakEmitter;
    public EventHandler eventHandler;
    public TimelineManager timelineManager;
    public UIManager uiManager;
    public SeekManager seekManager;

    // playerView supplies both the component's event emitter and the video display the ticker runs
    // on.
    public SSAIComponent(Context context, BaseVideoView playerView) {
        super(playerView.getEventEmitter(), SSAIComponent.class);
        videoView = playerView;
        SSAIAnalytics analytics = new SSAIAnalytics(getEventEmitter(), SSAIAnalytics.class);
        // Analytics starts at the first ad of a pod, index 0 and position 1, with play time and
        // start time zeroed and every flag cleared.
        analytics.adIndex = 0;
        analytics.adPosition = 1;
        analytics.playDuration = 0.0;
        analytics.adStartMs = 0L;
        analytics.skipped = false;
        analytics.interacted = false;
        analytics.paused = false;
        analytics.viewableImpressionSent = false;
        analytics.midRollActive = false;
        // Each of adPaused, adResumed, skipAd and clickLinearCreative gets its own
        // SsaiFlagListener on the analytics component.
        analytics.addListener("adPaused", new SsaiFlagListener(analytics, 0));
        analytics.addListener("adResumed", new SsaiFlagListener(analytics, 1));
        analytics.addListener("skipAd", new SsaiFlagListener(analytics, 2));
        analytics.addListener("clickLinearCreative", new SsaiFlagListener(analytics, 3));
        this.analytics = analytics;
        httpService = new HttpService();
        videoDisplayTicker = new Ticker(playerView.getVideoDisplay());
        TickerEventHandler tickerEventHandler = new TickerEventHandler(eventEmitter, videoDisplayTicker);
        this.tickerEventHandler = tickerEventHandler;
        HiSDK = new SSAIVmapHelper();
        sourceSelector = new SourceSelector();
        videoEmitter = playerView.getEventEmitter();
        EventEmitter emitter = eventEmitter;
        // The companion handler starts with an empty companion map and listens for startCompanion
        // and endCompanion; the component keeps no field for it.
        CompanionAdHandler companionAdHandler = new CompanionAdHandler(emitter, CompanionAdHandler.class);
        companionAdHandler.containerCompanions = new HashMap<>();
        Objects.requireNonNull(context, "Context cannot be null");
        Objects.requireNonNull(emitter, "EventEmitter cannot be null");
        companionAdHandler.context = context;
        companionAdHandler.addListener("startCompanion", new CompanionEventListener(companionAdHandler, 1));
        companionAdHandler.addListener("endCompanion", new CompanionEventListener(companionAdHandler, 0));
        // A separate SSAISetupCallback instance, not setupCallback, is registered for the player's
        // completed event.
        videoEmitter.on("completed", new SSAISetupCallback(this));
        // Announces the plugin under the name ssai.
        HashMap<String,Object> registerProps = new HashMap<>();
        registerProps.put("pluginName", "ssai");
        eventEmitter.emit("registerPlugin", registerProps);
        videoDisplayTicker.setTicker(tickerEventHandler.ticker);
    }

    // Static accessor for the component's event emitter; emitterFor returns the same object.
    public static EventEmitter eventEmitterOf(SSAIComponent component) {
        return component.eventEmitter;
    }

    public static EventEmitter emitterFor(SSAIComponent component) {
        return component.eventEmitter;
    }

    // Always emits error with the message and exception. When a timeline manager exists and a pod
    // covers the current position, the ad at the pod's start time is looked up. Only if that ad
    // exists is an ad_error insight added and adError emitted first. The later error event carries
    // the insight too, because both events share errParams.
    public final void reportError(String messageText, Exception error) {
        HashMap<String,Object> errParams = new HashMap<String,Object>();
        errParams.put("errorMessage", messageText);
        errParams.put("error", error);
        if ((timelineManager != null) && (timelineManager.timeline.getAdTimeline(timelineManager.currentPosition) != null)) {
            TimelineManager currentTimelineManager = timelineManager;
            AdTimeline currentPod = currentTimelineManager.timeline.getAdTimeline(currentTimelineManager.currentPosition);
            VastAd currentAd = currentPod.findAd(currentPod.getStartTime());
            if (currentAd != null) {
                errParams.put("adInsights", analytics.buildAdInsight("ad_error", currentPod, currentAd));
                eventEmitter.emit("adError", errParams);
            }
        }
        eventEmitter.emit("error", errParams);
    }

    // Entry point for each video; a null video is reported as an error and nothing else happens.
    public final void processVideo2(Video video) {
        if (video == null) {
            reportError("The Video object is null", new NullPointerException("The Video object is null"));
            return;
        }
        final BaseVideoView videoView = this.videoView;
        videoView.getVideoDisplay().setTextInformationFrameListener(TextInformationFrameListener.DISABLED);
        // Clearing the previous session also stops the ticker and empties its listeners, which is
        // why the tick listener is set again right after.
        removeListeners();
        final TickListener ticker = tickerEventHandler.ticker;
        videoDisplayTicker.setTicker(ticker);
        // An expired manifest is requested again from the Catalog.
        if (! VideoUtil.isManifestTtlValid(video)) {
            // The lookup uses the video id when present, otherwise the reference id. The result
            // goes to a VideoManifestListener for this video, and the method returns without
            // starting SSAI in this call.
            VideoManifestListener manifestCallback = new VideoManifestListener(this, video);
            Catalog edgeAccount = Catalog.getInstance();
            HttpRequestConfig config = HttpRequestConfig.getInstance();
            if (edgeAccount != null) {
                if (! TextUtils.isEmpty(video.getId())) {
                    edgeAccount.findVideoByID(video.getId(), config, manifestCallback);
                } else if (! TextUtils.isEmpty(video.getReferenceId())) {
                    edgeAccount.findVideoByReferenceID(video.getReferenceId(), config, manifestCallback);
                } else {
                    String errorStr = "Either a Video ID or Reference ID property is required.";
                    Log.e("SSAIComponent", errorStr);
                    HashMap<String,Object> errorProps = new HashMap<>();
                    errorProps.put("errorMessage", errorStr);
                    eventEmitter.emit("error", errorProps);
                }
            } else {
                String errorStr = "Catalog object is null. A non-null Catalog object is required.";
                Log.e("SSAIComponent", errorStr);
                HashMap<String,Object> errorProps = new HashMap<>();
                errorProps.put("errorMessage", errorStr);
                // errorExtra is added only when the request config equals the empty config.
                if (config.equals(HttpRequestConfig.empty())) {
                    Log.i("SSAIComponent", "HttpRequestConfig object is empty.");
                    errorProps.put("errorExtra", "HttpRequestConfig object is empty.");
                }
                eventEmitter.emit("error", errorProps);
            }
            return;
        }
        boolean isLive = false;

        Objects.requireNonNull(video, "Video must not be null");
        try {
            // A duration of -1 or 0 counts as unknown. The long form is checked when the video's
            // properties contain durationLong; otherwise the int form is checked.
            boolean durationLongMissing = video.getDurationLong() == -1L || video.getDurationLong() == 0L;
            boolean durationMissing = video.getDuration() == -1 || video.getDuration() == 0;
            // Only a video without a known duration is checked for a live stream URL.
            if (video.getProperties().containsKey("durationLong") ? durationLongMissing : durationMissing) {
                Source source = SSAIConstants.hlsSourceSelector.selectSource(video);
                Objects.requireNonNull(source, "Source must not be null");
                // The query string is dropped and the path lowercased before a full-string pattern
                // match; for example "a/B.m3u8?t=1" becomes "a/b.m3u8". An empty path leaves
                // isLive false.
                String sourceUrlPath = source.getUrl().split("[?]")[0].toLowerCase(Locale.getDefault());
                if (! TextUtils.isEmpty(sourceUrlPath)) {
                    isLive = SSAIConstants.ssaiUrlPattern.matcher(sourceUrlPath).matches();
                }
            }
        } catch (NoSourceFoundException e) {
            // isLive is already false.
            e.printStackTrace();
        }

        if (isLive) {
            try {
                // midRollActive is set before the orchestrator is built, so it stays true even
                // when construction fails and the error is reported.
                analytics.midRollActive = true;
                liveOrchestrator = new LiveVideoOrchestrator(videoView, video, setupCallback);
                Log.v("SSAIComponent", "Ending SSAIComponent try for mLiveVideoOrchestrator in processVideo(video)");
            } catch (Exception e) {
                reportError(e.getMessage(), e);
            }
        } else {
            Log.v("SSAIComponent", "Starting SSAIComponent mSSAIVideoProcessor requestSSAI call in processVideo(video)");
            analytics.midRollActive = false;
            SourceSelector selector = sourceSelector;
            SSAIVmapHelper helper = HiSDK;
            try {
                // The source must carry a vmap property; without one, PlaybackSourceException is
                // thrown.
                Source source = selector.selectSource(video);
                Object prop = source.getProperties().get("vmap");
                if (prop == null) {
                    throw new PlaybackSourceException("No VMAP property was found in the Source object");
                }
                // The raw URI gets the helper's query parameters, passes through Android's Uri
                // builder and back to a java.net.URI, and becomes the single element of the fetch
                // array.
                URI rawUri = new URI(prop.toString());
                String resolvedUriStr = helper.appendQueryParams(rawUri).toString();
                URI resolvedUri = URI.create(Uri.parse(resolvedUriStr).buildUpon().toString());
                URI[] resolvedUris = new URI[1];
                resolvedUris[0] = resolvedUri;
                // The fetch uses the helper's connect and read timeouts and reports to a
                // VmapCallback that holds the video, the chosen source and the setup callback.
                VmapFetchConfig fetchConfig = new VmapFetchConfig();
                VmapCallback callback = new VmapCallback(helper, video, source, setupCallback);
                int callTimeoutMs = helper.connectTimeout;
                int readTimeoutMs = helper.readTimeout;
                fetchConfig.connectTimeout = callTimeoutMs;
                fetchConfig.readTimeout = readTimeoutMs;
                fetchConfig.callback = callback;
                VmapFetchTask fetchTask = new VmapFetchTask(fetchConfig);
                fetchTask.execute(resolvedUris);
            } catch (NoSourceFoundException | URISyntaxException e) {
                SSAISetupCallback callback = setupCallback;
                String message = e.getMessage();
                callback.owner.reportError(message, e);
            }
            Log.v("SSAIComponent", "Ending SSAIComponent mSSAIVideoProcessor requestSSAI call in processVideo(video)");
        }
    }

    // Releases the current session: the ticker first, then each helper, nulling its field so a
    // later processVideo2 builds fresh ones.
    @Override
    public final void removeListeners() {
        Ticker ticker = videoDisplayTicker;
        // Stopping the ticker clears its running flag, cancels any queued tick on its handler,
        // resets the last tick time and drops every listener.
        ticker.running = false;
        ((Handler) ticker.handler).removeCallbacks((Runnable) ticker.tickRunnable);
        ticker.lastTickTime = 0L;
        ((CopyOnWriteArraySet) ticker.listeners).clear();
        if (uiTimedTracker != null) {
            uiTimedTracker.removeListeners();
            uiTimedTracker = null;
        }
        if (linearEmitter != null) {
            linearEmitter.removeListeners();
            linearEmitter = null;
        }
        if (adEmitter != null) {
            adEmitter.removeListeners();
            adEmitter = null;
        }
        if (adBreakEmitter != null) {
            adBreakEmitter.removeListeners();
            adBreakEmitter = null;
        }
        if (timelineManager != null) {
            // Reset the timeline state.
            timelineManager.currentPosition = 0L;
            timelineManager.requestedPosition = 0L;
            timelineManager.inAdPod = false;
            timelineManager.seekPending = false;
            timelineManager.podEndPosition = 0L;
            timelineManager.contentPosition = 0L;
            timelineManager.deferredPod = null;
            timelineManager.pendingSeekPosition = 0L;
            timelineManager.activePod = null;
            // The timeline manager's listeners are cleared before the reference is dropped.
            timelineManager.listeners.clear();
            timelineManager = null;
        }
        if (uiManager != null) {
            uiManager.removeListeners();
            uiManager = null;
        }
        if (eventHandler != null) {
            eventHandler.removeListeners();
            eventHandler = null;
        }
        if (seekManager != null) {
            seekManager.removeListeners();
            seekManager = null;
        }
        if (liveOrchestrator != null) {
            // The orchestrator's duration and position listener sets are emptied before its own
            // listeners are removed.
            liveOrchestrator.durationListeners.clear();
            liveOrchestrator.positionListeners.clear();
            liveOrchestrator.removeListeners();
            liveOrchestrator = null;
        }
    }
}
