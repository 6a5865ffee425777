/*
 * Holds the shared state and event wiring for an IMA SDK ad component on a Brightcove player. The
 * annotations list the player events it may emit and receive, and the constructor subscribes
 * progress and lifecycle listeners bound to this instance. It declares the IMA error, ads-loaded,
 * ad-event and content-progress interfaces, whose handling works through public fields such as
 * adsManager, adsLoader, cuePoints and the content position and duration. getContentProgress
 * reports content time to the IMA SDK only while no ad plays, and subclasses supply onPause and
 * onResume.
 */
package com.brightcove.ima;

import app.core.ComponentAdapter;

import ads.ImaPlaybackController;
import ads.AdManagerState;
import ads.LifecycleEventListener;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BaseVideoView;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Keep these lists in step with the listeners registered in the constructor, which subscribes to
 * progress and to the paused, resumed and destroyed events of activities and fragments.
 */
@Emits(events = {
        "adBreakCompleted",
        "adCompleted",
        "adError",
        "adPaused",
        "adProgress",
        "adResumed",
        "adBreakStarted",
        "adStarted",
        "completed",
        "error",
        "pause",
        "play",
        "willInterruptContent",
        "willResumeContent",
        "registerPlugin",
        "setCuePoints",
        "adsManagerLoaded",
        "adsRequestForVideo",
        "didFailToPlayAd",
        "showSeekControls",
        "hideSeekControls"})

@ListensFor(events = {
        "activityCreated",
        "activityPaused",
        "activityResumed",
        "activitySaveInstanceState",
        "activityStarted",
        "activityDestroyed",
        "completed",
        "cuePoint",
        "fragmentCreatedView",
        "fragmentPaused",
        "fragmentResumed",
        "fragmentSaveInstanceState",
        "fragmentStarted",
        "fragmentDestroyed",
        "play",
        "progress",
        "seekTo",
        "willChangeVideo",
        "videoDurationChanged",
        "adsManagerLoaded",
        "didFailToPlayAd",
        "showMediaControls"})
public abstract class BaseIMAComponent extends AbstractComponent implements AdErrorEvent.AdErrorListener, AdsLoader.AdsLoadedListener, AdEvent.AdEventListener, ContentProgressProvider {

	public static String TAG = "BaseIMAComponent";

	public ArrayList cuePoints;

	public Video video;

    public BaseVideoView videoView;

    public ImaPlaybackController playbackController;

    public boolean adPlaying;

	public boolean adsRequested;

	public boolean adsLoaded;

	public boolean paused;

	public boolean started;

	public int cuePointIndex;

	public ImaSdkSettings sdkSettings;

	public AdsRenderingSettings renderingSettings;

	public AdsManager adsManager;

	public AdsLoader adsLoader;

    public AdDisplayContainer adDisplayContainer;

	public Event lastEvent;

	public ComponentAdapter adDisplayHelper;

	public int adIndex;

	public final ArrayList adBreaks = new ArrayList();

	public long contentDurationMs;

	public long contentPositionMs;

	// Initialised to -1, unlike the other numeric fields, which start at the default zero.
	public long resumeTimeMs = -1;

	public final AdManagerState imaState = new AdManagerState();

	public final ImaSdkFactory sdkFactory;

	public BaseIMAComponent(EventEmitter eventEmitter) {
		super(eventEmitter, BaseIMAComponent.class);
		new LinkedHashMap<>();
		// The SDK's factory instance is kept in a final field so later IMA objects are created
		// from the same factory.
		this.sdkFactory = ImaSdkFactory.getInstance();
		// The concrete class must be a GoogleIMAComponent; otherwise this cast throws
		// ClassCastException during construction.
		GoogleIMAComponent component = (GoogleIMAComponent) this;
		// Progress events go to a ComponentAdapter bound to this component with the integer 3.
		addListener("progress", new ComponentAdapter(component, 3));
		// Each lifecycle listener receives the same component and its own integer from 0 to 5; the
		// 3 here belongs to a different class from the progress adapter's 3.
		addListener("activityPaused", new LifecycleEventListener(component, 0));
		addListener("activityResumed", new LifecycleEventListener(component, 1));
		addListener("activityDestroyed", new LifecycleEventListener(component, 2));
		addListener("fragmentPaused", new LifecycleEventListener(component, 3));
		addListener("fragmentResumed", new LifecycleEventListener(component, 4));
		addListener("fragmentDestroyed", new LifecycleEventListener(component, 5));
	}

	@Override
	public final VideoProgressUpdate getContentProgress() {
		// With no ad playing, contentPositionMs 15000 and contentDurationMs 60000, the SDK gets an
		// update at 15 of 60 seconds; while an ad plays, or before a positive duration is known,
		// it gets VIDEO_TIME_NOT_READY instead.
		return !this.adPlaying && this.contentDurationMs > 0L ? new VideoProgressUpdate(this.contentPositionMs, this.contentDurationMs) : VideoProgressUpdate.VIDEO_TIME_NOT_READY;
	}

	public final boolean isLive() {
		// Returns false when no video view is attached yet, before asking the view's display
		// whether the stream is live.
		return this.videoView != null && this.videoView.getVideoDisplay().isLive();
	}

	public abstract void onPause();

	public abstract void onResume();
}
