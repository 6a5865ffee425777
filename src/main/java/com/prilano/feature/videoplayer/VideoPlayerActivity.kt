/*
 * Plays one video with ads in a full-screen activity. It reads the video arguments from each
 * incoming intent, builds ad targeting parameters, and wires an ad-capable player view before
 * asking the catalog for the video. playVideoPlayer is the one setup path: onCreate runs it, and
 * onNewIntent runs it again after releasing the previous player. It reuses the delegate stored on
 * the binding's player view and inflates the ad layout only when the delegate has none yet. The
 * lifecycle overrides forward pause, resume, user-leave and picture-in-picture changes to the
 * delegate's ad player and the picture-in-picture manager. A coroutine bound to the STARTED state
 * closes the activity when the delegate's ad state reports FINISHED.
 */
package com.prilano.feature.videoplayer

import adviews.PlayerAdViews
import player.callbacks.CaptionLanguageListener
import player.callbacks.CastSessionListener
import callbacks.CatalogCallback
import player.callbacks.CompletionListener
import player.callbacks.ControlClickListener
import player.callbacks.PlaybackEventListener
import player.callbacks.PreparedListener
import player.callbacks.SeekClickListener
import app.rules.ParamBinder
import extensions.setVisible
import intents.readNavArgs
import app.drm.LicenseConfigBuilder
import network.getCurrentNetworkType
import player.events.AdParams
import player.events.MediaEvent
import player.events.PlaybackArgs
import player.events.PlaybackState

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.brightcove.cast.GoogleCastComponent
import com.brightcove.ima.GoogleIMAComponent
import com.brightcove.player.captioning.BrightcoveCaptionFormat
import com.brightcove.player.event.EventListener
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent
import com.brightcove.player.edge.Catalog
import com.brightcove.player.mediacontroller.BrightcoveMediaController
import com.brightcove.player.network.HttpRequestConfig
import com.brightcove.player.pictureinpicture.PictureInPictureManager
import com.brightcove.player.util.Objects
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.brightcove.ssai.SSAIComponent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.prilano.android.core.brightcove.video.player.delegate.BrightCoveDelegate
import com.prilano.citynews.feature.navigation.navargs.VideoPlayerNavArgs
import com.prilano.citynews.R
import com.prilano.citynews.feature.videoplayer.databinding.CnFragmentVideoPlayerBinding

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

import java.net.URLEncoder
import java.util.regex.Pattern

/**
 * The generated Hilt base class inflates the binding with the layout's inflate function, so
 * binding can be used once super.onCreate has returned.
 */
@AndroidEntryPoint
class VideoPlayerActivity :
    Hilt_VideoPlayerActivity<CnFragmentVideoPlayerBinding>(CnFragmentVideoPlayerBinding::inflate) {

    /**
     * The view model is created lazily on first use inside playVideoPlayer, where its account and
     * policy ids take precedence over the intent's values.
     */
    private val viewModel by viewModels<VideoPlayerViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full sensor orientation lets the sensor choose among all four rotations, so the player
        // can go to either landscape or portrait direction.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        // Setup must follow super.onCreate, because the binding and the player view it uses only
        // exist after that call.
        playVideoPlayer(intent)
        // Releasing before finish stops playback right away instead of leaving it running until
        // the activity is destroyed.
        binding.cnVideoScreenBackIv.setOnClickListener {
            binding.videoPlayer.releasePlayer()
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The old stream is released first; the delegate and the ad views stay attached to the
        // player view, and playVideoPlayer reuses them after resetting the playback state and
        // position.
        binding.videoPlayer.releasePlayer()
        playVideoPlayer(intent)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // The call is forwarded only after setup has created a delegate; the manager acts on the
        // view that playVideoPlayer registered for this activity.
        binding.videoPlayer.delegate?.let {
            PictureInPictureManager.getInstance().onUserLeaveHint()
        }
    }

    /**
     * A loaded ad resumes with the activity.
     */
    override fun onResume() {
        super.onResume()
        // Every link in this chain may be null, so nothing happens before the IMA component exists
        // or while no ad media is loaded.
        binding.videoPlayer.delegate?.adController?.playbackController?.player?.apply {
            adMediaInfo?.let { playAd(it) }
        }
    }

    /**
     * A loaded ad is paused along with the activity.
     */
    override fun onPause() {
        super.onPause()
        // This takes the same null-guarded path as onResume, so a pause before any ad has loaded
        // is a no-op.
        binding.videoPlayer.delegate?.adController?.playbackController?.player?.apply {
            adMediaInfo?.let { pauseAd(it) }
        }
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration,
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Ad controls are hidden on every mode change, entering or leaving, and the manager is
        // then told the new mode and configuration.
        binding.videoPlayer.delegate?.apply {
            setAdControlsVisible(false)
            PictureInPictureManager.getInstance().onPictureInPictureModeChanged(
                isInPictureInPictureMode,
                newConfig,
            )
        }
        // The back arrow shows only in full-window mode, since the picture-in-picture window
        // cannot take its clicks.
        binding.cnVideoScreenBackIv.setVisible(!isInPictureInPictureMode)
    }

    /**
     * Sets up the whole player for the video named in the intent. A null intent or an absent extra
     * makes the method do nothing. Otherwise it resets the delegate, wires ads, listeners,
     * captions and cast, starts the catalog lookup, and launches the ad-state collector.
     */
    private fun playVideoPlayer(intent: Intent?) {
        // From API 33 the arguments come through readNavArgs; older releases read the "videoData"
        // extra with the untyped getParcelableExtra, which is deprecated from that level on.
        val videoDataArgs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.readNavArgs<VideoPlayerNavArgs>()
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableExtra<VideoPlayerNavArgs>("videoData")
        }

        videoDataArgs?.let { videoPlayerNavArgs ->
            val videoId: String = videoPlayerNavArgs.videoID
            // The view model's account id wins when non-null; otherwise the intent's account id is
            // turned into a string for the catalog.
            val accountId: String = viewModel.getAccountId() ?: videoPlayerNavArgs.accountId.toString()
            val policyId = viewModel.getPolicyId() ?: videoPlayerNavArgs.policyId
            val isLive: Boolean = videoPlayerNavArgs.isLive
            // Without ad info the show name is empty and iu stays null, which sends the ad tag
            // down the show-name path further below.
            val showName: String = videoPlayerNavArgs.videoAd?.showName ?: ""
            val iu: String? = videoPlayerNavArgs.videoAd?.iu
            val regionURL = videoPlayerNavArgs.regionUrl

            // The screen size comes from the system display metrics, not the window. The generated
            // string is nullable, and the cust_params query parameter is only added when it is
            // non-null.
            val custParams = VideoCustomParams(
                playerHeight = Resources.getSystem().displayMetrics.heightPixels,
                playerWidth = Resources.getSystem().displayMetrics.widthPixels,
                deviceOSVersion = Build.VERSION.SDK_INT,
                videoDurationInSeconds = videoPlayerNavArgs.videoAd?.videoLength,
                appVersion = this.getCurrentNetworkType(),
                deviceModel = Build.MODEL,
                deviceMake = Build.MANUFACTURER,
            ).generateCustomParams()
            // The same playbackArgs instance is shared by the cast listeners, the catalog callback
            // and the prepared listener.
            val playbackArgs = PlaybackArgs(
                videoId,
                accountId,
                policyId,
                isLive,
                AdParams(
                    custParams = custParams,
                    videoId = videoId,
                    iu = iu,
                    regionURL = regionURL,
                    showName = showName,
                ),
            )
            val videoPlayer = binding.videoPlayer
            // A delegate is created only once per player view and then stored on it, so later
            // intents reach the same object.
            val delegate = videoPlayer.delegate
                ?: BrightCoveDelegate(videoPlayer).also { videoPlayer.delegate = it }
            // State and position are reset before the new video loads, so listeners do not act on
            // values left from the earlier video.
            delegate.playbackState.value = PlaybackState.IDLE
            delegate.lastPosition = 0
            // The ad layout is inflated without attaching it and then added explicitly, and this
            // only happens while the delegate has no ad views yet.
            val adViews = delegate.adViews ?: run {
                val view = LayoutInflater.from(delegate.parent.context).inflate(
                    R.layout.brightcove_video_ads_layout,
                    delegate.parent,
                    false,
                )
                delegate.parent.addView(view)
                // The helper returns Nothing, so each elvis branch throws and every PlayerAdViews
                // argument stays non-null; the message names the missing resource.
                fun missingView(id: Int): Nothing = throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id),
                )
                // The as cast on the layout root throws ClassCastException unless the inflated
                // root is a ConstraintLayout.
                val views = PlayerAdViews(
                    firstImage = view.findViewById<ImageView>(R.id.btn_rewind_1)
                        ?: missingView(R.id.btn_rewind_1),
                    videoView = view.findViewById<BrightcoveExoPlayerVideoView>(R.id.video_view)
                        ?: missingView(R.id.video_view),
                    secondImage = view.findViewById<ImageView>(R.id.btn_pause)
                        ?: missingView(R.id.btn_pause),
                    thirdImage = view.findViewById<ImageView>(R.id.btn_rewind)
                        ?: missingView(R.id.btn_rewind),
                    fourthImage = view.findViewById<ImageView>(R.id.btn_forward)
                        ?: missingView(R.id.btn_forward),
                    adParent = view as ConstraintLayout,
                )
                // Storing the views makes later calls skip inflation; the layout's video_view
                // becomes the delegate's videoView, which all the wiring below uses.
                delegate.adViews = views
                delegate.videoView = views.videoView
                views
            }
            // The pause button starts hidden on every setup, including when reused views come from
            // an earlier video.
            adViews.secondImage?.visibility = View.GONE
            // All the wiring below needs the delegate's video view. When it is null, none of it
            // runs, but the ad-state collector after this block is still launched.
            delegate.videoView?.let { exoPlayerView ->
                // initiate SSAI module
                val ssaiComponent = SSAIComponent(delegate.parent.context, exoPlayerView)
                // If no event emitter is reachable, return@let leaves the block after the SSAI
                // component is built, so no listener, ad or catalog setup happens.
                val eventEmitter =
                    (delegate.listener.delegate as BrightCoveDelegate).videoView?.eventEmitter
                        ?: return@let
                (delegate.parent.context as? Activity)?.let {
                    PictureInPictureManager.getInstance().registerActivity(
                        it,
                        exoPlayerView,
                    )
                }
                // The controller hides itself once the ads manager has loaded, so its controls do
                // not cover the ad.
                val mediaController = BrightcoveMediaController(exoPlayerView).apply {
                    addListener("adsManagerLoaded") { hide() }
                }
                exoPlayerView.setMediaController(mediaController)

                // Builds the ad tag request. If iu is null, the iu value ends in "/shows/" plus
                // the show name stripped of every run of non-alphanumeric characters and
                // lowercased. For example, "Breaking News!" becomes "breakingnews".
                val adUrlBuilder = Uri.parse(URL_STR_1).buildUpon().apply {
                    appendQueryParameter("ad_rule", "1")
                    appendQueryParameter("cmsid", "CMS_ID")
                    appendQueryParameter("vid", videoId)
                    custParams?.let {
                        appendQueryParameter(
                            "cust_params",
                            it,
                        )
                    }
                    // The correlator is the current time in milliseconds, so each setup sends a
                    // new value.
                    appendQueryParameter(
                        "correlator",
                        System.currentTimeMillis().toString(),
                    )
                    appendQueryParameter("description_url", regionURL)
                    appendQueryParameter("env", "vp")
                    appendQueryParameter("gdfp_req", "1")
                    appendQueryParameter("impl", "s")
                    appendQueryParameter(
                        "iu",
                        iu ?: (URL_PREFIX + null + URL_STR_2 + "android" + "/shows/" +
                            Pattern.compile("[^0-9a-zA-Z]+")
                                .matcher(showName).replaceAll("").lowercase()),
                    )
                    appendQueryParameter("output", "vast")
                    appendQueryParameter("pp", "console")
                    appendQueryParameter("sz", "640x360")
                    appendQueryParameter("unviewed_position_start", "1")
                }.build().toString()
                Log.i("ads gam", adUrlBuilder)

                (delegate.listener.delegate as BrightCoveDelegate).videoView?.eventEmitter?.apply {
                    // The factory is fetched once, and every ads request below is created from it.
                    val sdkFactory = ImaSdkFactory.getInstance()
                    // The ad logs and the ad request are the app's cases of the R8-merged
                    // MediaLibraryAdapter (2, 3, 4) and TaggedCallback (1), which stay out of the
                    // build.
                    on("adStarted", EventListener { Log.i("ad started", "AD_STARTED") })
                    on("didFailToPlayAd", EventListener { Log.i("ad started", "DID_FAIL_TO_PLAY_AD") })
                    on("adCompleted", EventListener { Log.i("ad started", "AD_COMPLETED") })
                    // Answers the IMA plugin's request with one ads request for the tag.
                    val emitter = this
                    // Each request event gets a fresh list holding one request for the tag built
                    // above. respond hands the changed event back to the emitter so ad loading
                    // goes on. The tag is fixed at setup, so repeated requests share one
                    // correlator.
                    on("adsRequestForVideo", EventListener { event ->
                        val request = sdkFactory.createAdsRequest()
                        request.setAdTagUrl(adUrlBuilder)
                        event.properties["adsRequests"] = arrayListOf(request)
                        emitter.respond(event)
                    })
                }
                // The IMA component is built on the same view's emitter and stored as
                // adController, which onResume and onPause reach to resume and pause ads.
                delegate.adController = delegate.videoView?.let { playerView ->
                    val adsBuilder =
                        GoogleIMAComponent.Builder(
                            playerView.eventEmitter,
                            playerView,
                        ).apply { enabled = true }

                    GoogleIMAComponent(adsBuilder)
                }
                // Every listener shares the delegate and gets its own integer. The on calls below
                // fix which number answers which event; for example, 4 is registered for "startAd"
                // and 11 for "endAd", not in declaration order.
                val errorEventListener = PlaybackEventListener(delegate, 0)
                val progressEventListener = PlaybackEventListener(delegate, 1)
                val playEventListener = PlaybackEventListener(delegate, 2)
                val pauseEventListener = PlaybackEventListener(delegate, 3)
                val startAdListener = PlaybackEventListener(delegate, 4)
                val stopEventListener = PlaybackEventListener(delegate, 5)
                val completedListener = PlaybackEventListener(delegate, 6)
                val bufferingStartedListener = PlaybackEventListener(delegate, 7)
                val bufferingCompletedListener = PlaybackEventListener(delegate, 8)
                val seekListener2 = PlaybackEventListener(delegate, 9)
                val didSeekToListener = PlaybackEventListener(delegate, 10)
                val endAdListener = PlaybackEventListener(delegate, 11)
                val didHideMediaControlsListener = PlaybackEventListener(delegate, 12)
                eventEmitter.let { eventEmitter ->
                    eventEmitter.on("error", errorEventListener)
                    eventEmitter.on("progress", progressEventListener)
                    eventEmitter.on("play", playEventListener)
                    eventEmitter.on("pause", pauseEventListener)
                    eventEmitter.on("stop", stopEventListener)
                    eventEmitter.on("completed", completedListener)
                    eventEmitter.on("bufferingStarted", bufferingStartedListener)
                    eventEmitter.on(
                        "bufferingCompleted",
                        bufferingCompletedListener,
                    )
                    eventEmitter.on("seekTo", seekListener2)
                    eventEmitter.on("didSeekTo", didSeekToListener)
                    eventEmitter.on("startAd", startAdListener)
                    eventEmitter.on("endAd", endAdListener)
                    eventEmitter.on(
                        "didHideMediaControls",
                        didHideMediaControlsListener,
                    )
                    // Unlike the castSessionStarted listener below, this one takes the delegate
                    // first and playbackArgs second.
                    val didShowMediaControlsListener =
                        CastSessionListener(delegate, playbackArgs)
                    eventEmitter.on(
                        "didShowMediaControls",
                        didShowMediaControlsListener,
                    )
                }

                // One ParamBinder is shared by both caption listeners and by the stored-track
                // selection, so all of them read the same preferences.
                val paramBinder = ParamBinder(delegate.parent.context)
                val selectClosedCaptionTrack =
                    CaptionLanguageListener(0, paramBinder)
                eventEmitter.on(
                    "selectClosedCaptionTrack",
                    selectClosedCaptionTrack,
                )
                val toggleClosedCaptions = CaptionLanguageListener(1, paramBinder)
                eventEmitter.on(
                    "toggleClosedCaptions",
                    toggleClosedCaptions,
                )
                // once removes the listener after its first call, so the stored caption language
                // is applied one time per setup, when the caption languages first arrive.
                exoPlayerView.eventEmitter.once(
                    "captionsLanguages",
                    EventListener { selectStoredCaptionTrack(delegate, exoPlayerView, paramBinder) },
                )

                with(delegate) {
                    // The forward button and a tap on the video share SeekClickListener, and the
                    // pause and first rewind buttons share ControlClickListener; the integer is
                    // the only argument that differs within each pair.
                    adViews?.fourthImage?.setOnClickListener(
                        SeekClickListener(
                            delegate,
                            exoPlayerView,
                            0,
                        ),
                    )
                    adViews?.videoView?.setOnClickListener(
                        SeekClickListener(
                            delegate,
                            exoPlayerView,
                            1,
                        ),
                    )
                    adViews?.secondImage?.setOnClickListener(
                        ControlClickListener(
                            delegate,
                            0,
                        ),
                    )
                    adViews?.firstImage?.setOnClickListener(
                        ControlClickListener(
                            delegate,
                            1,
                        ),
                    )
                    // The catalog is tied to this account and policy and reports through the same
                    // event emitter as the player.
                    val catalog = Catalog.Builder(
                        eventEmitter,
                        accountId,
                    )
                        .setBaseURL("https://edge.api.brightcove.com/playback/v1")
                        .setPolicy(policyId)
                        .build()
                    // The lookup result goes to this callback, which also receives the SSAI
                    // component created above.
                    val catalogCallback = CatalogCallback(
                        playbackArgs,
                        delegate,
                        exoPlayerView,
                        ssaiComponent,
                    )
                    // The prepared listener is set before the lookup starts, so it is in place
                    // however soon the video gets prepared.
                    exoPlayerView.setOnPreparedListener(
                        PreparedListener(
                            playbackArgs,
                            delegate,
                            exoPlayerView,
                        ),
                    )
                    val tveToken = ""
                    if (tveToken.isBlank()) {
                        catalog.findVideoByID(videoId, catalogCallback)
                    } else {
                        val config = HttpRequestConfig.Builder().apply {
                            if (tveToken.isNotBlank()) {
                                this.addQueryParameter(
                                    "tveToken",
                                    URLEncoder.encode(tveToken, "UTF-8"),
                                )
                            }
                        }.build()
                        catalog.findVideoByID(
                            videoId,
                            config,
                            catalogCallback,
                        )
                    }
                }

                // The cast throws unless the view's display component is the ExoPlayer one.
                // Turning chunkless preparation off makes HLS preparation load media segments
                // rather than rely on the playlist alone.
                val videoDisplay =
                    exoPlayerView.videoDisplay as ExoPlayerVideoDisplayComponent
                videoDisplay.setAllowHlsChunklessPreparation(false)
                exoPlayerView.setClosedCaptioningEnabled(true)
                // Completion is handled by its own listener, separate from the "completed" event
                // listener registered earlier.
                exoPlayerView.setOnCompletionListener(CompletionListener(delegate))
                val sessionStartedListener =
                    CastSessionListener(playbackArgs, delegate)
                eventEmitter.on("castSessionStarted", sessionStartedListener)

                val castSessionEndedListener = EventListener { Log.i("Cast session", it.toString()) }
                eventEmitter.on("castSessionEnded", castSessionEndedListener)
                val suspendedListener = EventListener { Log.i("Cast session", "suspended") }
                eventEmitter.on("castConnectionSuspended", suspendedListener)

                // requireNonNull throws with the given message on a null context. The license
                // config then gets the application context, so it keeps no reference to the
                // activity.
                val context2 = delegate.parent.context
                Objects.requireNonNull<Context>(context2, "Context cannot be null")
                val contextApp = context2.applicationContext
                val licenseConfig = LicenseConfigBuilder()
                licenseConfig.context = contextApp
                // The policy id is passed as the license customer id.
                licenseConfig.customerId = policyId
                licenseConfig.accountId = null
                // Cast is not set up while running under JUnit
                val stackTrace = Thread.currentThread().stackTrace
                // The current thread's frames are scanned, and the loop stops at the first class
                // under org.junit.
                var isRunningUnderTest = false
                for (index in 0..<stackTrace.size) {
                    val element = stackTrace[index]
                    if (element.className.startsWith("org.junit.")) {
                        isRunningUnderTest = true
                        break
                    }
                }
                if (!isRunningUnderTest) {
                    val context3 = delegate.parent.context

                    // The cast component is built only for its side effects on the shared emitter;
                    // no reference to it is kept.
                    val castOptions = GoogleCastComponent.Builder()
                    castOptions.eventEmitter = eventEmitter
                    castOptions.context = context3
                    castOptions.autoHandleAudioFocus = true
                    castOptions.useMediaRouteButton = true
                    castOptions.licenseConfigBuilder = licenseConfig
                    GoogleCastComponent(castOptions)
                }
            }
            // A collector is launched on each call. It runs while the activity is at least
            // STARTED, is cancelled on stop and restarted on start. FINISHED closes the activity,
            // and every other ad state is ignored.
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    delegate.adState.collect {
                        when (it) {
                            MediaEvent.FINISHED -> {
                                this@VideoPlayerActivity.finish()
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * Selects the captions track in the stored caption_language, if the video has one (the app's
     * case 2 of the R8-merged TaggedCallback, which stays out of the build). toString() turns a
     * null preference into "null", so no source matches it. Otherwise the first source whose
     * format language equals the preference wins. With no matching source, or with an empty URI,
     * nothing is emitted.
     */
    private fun selectStoredCaptionTrack(
        brightCoveDelegate: BrightCoveDelegate,
        player: BrightcoveExoPlayerVideoView,
        prefs: ParamBinder,
    ) {
        // The lookup ends with the first source whose language matches, and a missing or non-list
        // captionSources property selects nothing.
        val captionLang =
            prefs.preferences.getString("caption_language", "").toString()
        var captionData: Pair<*, *>? = null
        val brightcoveSrc: Any? = player.currentVideo?.properties?.get("captionSources")
        if (brightcoveSrc is List<*>) {
            for (source in brightcoveSrc) {
                // A source that is not an android.util.Pair makes this cast throw, as does a
                // second element that is not a BrightcoveCaptionFormat.
                source as android.util.Pair<*, *>
                if ((source.second as BrightcoveCaptionFormat).language() == captionLang) {
                    captionData = Pair(source.first, source.second)
                    break
                }
            }
        }
        val data = captionData ?: return
        // The first element must be a Uri, or this cast throws ClassCastException.
        val uri = data.first as Uri
        if (uri == Uri.EMPTY) {
            return
        }
        val captionFormat = data.second as BrightcoveCaptionFormat
        if (!uri.toString().startsWith("brightcove://")) {
            brightCoveDelegate.videoView?.closedCaptioningController?.loadCaptionsService
                ?.loadCaptions(uri, captionFormat.type())
        }
        // The event carries the format and URI under the keys captionFormat and captionUri, the
        // same event name the caption listener was registered for during setup.
        val properties = HashMap<String, Any?>()
        properties["captionFormat"] = captionFormat
        properties["captionUri"] = uri
        brightCoveDelegate.videoView?.eventEmitter?.emit("selectClosedCaptionTrack", properties)
    }

    /**
     * URL_STR_1 is the base of every ad tag, while URL_PREFIX and URL_STR_2 are used only to build
     * the fallback iu value when the intent supplies none.
     */
    companion object {
        const val URL_PREFIX = "/NETWORK_CODE/en."
        const val URL_STR_1 = "https://pubads.g.doubleclick.net/gampad/ads"
        const val URL_STR_2 = ".console/"
    }
}
