/*
 * Holds the state for a Brightcove video player that is hosted in a parent FrameLayout. The video
 * view, ad views and IMA component are assigned from outside. Ad, playback, control, buffering and
 * progress-milestone states are exposed as mutable StateFlows, each starting at its NONE, INITIAL
 * or PERCENT_0 value. Helper methods toggle the ad overlay buttons, compute the percentage played,
 * switch muting through the view's event emitter, and adjust Video properties before playback. The
 * annotations declare the player event names this class listens for.
 */
package com.prilano.android.core.brightcove.video.player.delegate

import app.core.ComponentAdapter
import app.dispatch.ColumnNameMapper
import adviews.PlayerAdViews
import com.brightcove.ima.GoogleIMAComponent
import callbacks.VideoUiState
import player.events.ControlStatus
import player.events.LoadingStatus
import player.events.MediaEvent
import player.events.PlaybackState
import player.events.ProgressMilestone
import kotlinx.coroutines.flow.MutableStateFlow
import com.brightcove.player.event.Emits
import com.brightcove.player.event.ListensFor
import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import android.widget.FrameLayout
import androidx.core.view.isVisible
import java.net.URI
import java.util.Collections
import java.util.concurrent.TimeUnit

@Emits(
    events = [],
)
@ListensFor(
    events = [
        "error",
        "progress",
        "play",
        "pause",
        "stop",
        "completed",
        "seekTo",
        "didSeekTo",
        "didFailToPlayAd",
        "adCompleted",
        "bufferingStarted",
        "bufferingCompleted",
        "adsRequestForVideo",
    ],
)
class BrightCoveDelegate(val parent: FrameLayout) {
    var videoView: BrightcoveExoPlayerVideoView? = null
    var videoDuration = 0L
    var lastPosition = 0
    var adViews: PlayerAdViews? = null
    var adController: GoogleIMAComponent? = null
    var isPlaying = false
    var muted = false
    val state: VideoUiState = VideoUiState()
    val listener: ComponentAdapter = ComponentAdapter(this, 6)
    private val volumeFlow: ColumnNameMapper = ColumnNameMapper(8)
    private val progressFlow: ColumnNameMapper = ColumnNameMapper(7)
    val adState: MutableStateFlow<MediaEvent> = MutableStateFlow(MediaEvent.INITIAL)
    val playbackState: MutableStateFlow<PlaybackState> = MutableStateFlow(PlaybackState.NONE)
    val videoState: MutableStateFlow<ControlStatus> = MutableStateFlow(ControlStatus.NONE)
    val bufferState: MutableStateFlow<LoadingStatus> = MutableStateFlow(LoadingStatus.NONE)
    val progressPercent: MutableStateFlow<ProgressMilestone> = MutableStateFlow(ProgressMilestone.PERCENT_0)

    /**
     * The two seek buttons are always shown or hidden together. Either may be absent.
     */
    fun setAdControlsVisible(visible: Boolean) {
        adViews?.fourthImage.apply {
            this?.isVisible = visible
        }.also {
            // Runs whether or not fourthImage is null, so the two images are updated
            // independently.
            adViews?.thirdImage?.isVisible = visible
        }
    }

    /**
     * Integer division truncates, so a position of 30000 against a duration of 120000 gives 25. It
     * returns 0 when the duration is still 0 (which avoids dividing by zero) and when there is no
     * video view.
     */
    fun calculateProgressPercent(): Int {
        return videoView?.currentPositionLong?.let {
            if (videoDuration == 0L) {
                0
            } else {
                ((it * 100 / videoDuration).toInt())
            }
        } ?: 0
    }

    /**
     * Muting emits a volume of 0 and unmuting emits 100 through the "setVolume" event, and the
     * secondImage icon is swapped to match; the muted flag is stored even when no view is
     * attached.
     */
    fun updateMuted(muted: Boolean) {
        this.muted = muted
        val volume = if (muted) {
            adViews?.secondImage?.setImageResource(2131231340)
            0f
        } else {
            adViews?.secondImage?.setImageResource(2131231343)
            100f
        }
        videoView?.eventEmitter?.emit(
            "setVolume",
            mapOf("volume" to volume),
        )
    }

    fun applyVideoProperties(
        video: Video?,
        posterUrl: String?,
        useWidevine: Boolean,
    ) {
        if (video != null && posterUrl != null) {
            // This runs only when both the video and the poster URL are present and stores a
            // one-element set; URI throws URISyntaxException on a malformed string.
            video.properties["posterSources"] = Collections.singleton(URI(posterUrl))
        }
        if (useWidevine && video != null) {
            val customFields = video.properties["customFields"] as? Map<*, *>
            // If customFields is absent or is not a Map, defaultUrl is set to null instead of
            // being left unchanged.
            video.properties["defaultUrl"] = customFields?.get("widevinelicenseuri")
        }
    }

    companion object {
        /**
         * 30 seconds expressed as 30000 milliseconds.
         */
        val TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(30)
    }
}
