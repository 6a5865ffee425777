package com.prilano.citynews.video

import android.content.Intent
import android.os.Looper
import android.view.View
import com.prilano.citynews.DataGraph
import com.prilano.citynews.R
import com.prilano.citynews.feature.navigation.navargs.VideoPlayerNavArgs
import com.prilano.feature.videoplayer.VideoPlayerActivity
import java.time.Duration
import android.widget.TextView
import app.rules.ParamBinder
import com.brightcove.player.captioning.BrightcoveCaptionFormat
import com.prilano.citynews.screens.awaitValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import player.events.MediaEvent
import player.events.PlaybackState
import player.events.ProgressMilestone
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** VideoPlayerActivity started with the arguments the Video tab builds, against the feed server. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val graph = DataGraph(app)
    private var controller: ActivityController<VideoPlayerActivity>? = null

    @After
    fun destroy() {
        controller?.pause()?.stop()?.destroy()
    }

    private fun play(id: String): VideoPlayerActivity {
        val regions = RegionRepositoryImpl(graph.masterApi, graph.database.getRegionDao(), graph.database.getRegionMenuDao(), graph.store)
        runBlocking { regions.getMasterFeedRemoteData(false) }
        val args = VideoPlayerNavArgs(id, videoAd = VideoPlayerNavArgs.PreRollVideoAd("/6499/citynews/calgary/videopreroll", "Chinook winds", 95),
            regionUrl = DataGraph.url("/calgary/"))
        controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, Intent(app, VideoPlayerActivity::class.java).putExtra("videoData", args)).setup()
        return controller!!.get()
    }

    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun aVideoPlaysWithItsPreRollRequestButtonsAndMilestones() {
        val activity = play("6303000000002")
        val delegate = activity.binding.videoPlayer.delegate!!
        awaitValue("playback") { delegate.videoView!!.currentPositionLong.takeIf { it >= 2000 } }
        assertEquals(PlaybackState.STARTED, delegate.playbackState.value)
        // The IMA plugin asked for the pre-roll and loads it with the IMA SDK.
        val ima = delegate.adController!!
        assertTrue(ima.adsRequested)
        assertNotNull(ima.adsLoader)

        val views = delegate.adViews!!
        views.secondImage!!.performClick()
        assertTrue(delegate.muted)
        views.firstImage!!.performClick()
        assertEquals(MediaEvent.CLICKED, delegate.adState.value)
        views.fourthImage!!.performClick()
        advance(200)
        assertTrue(delegate.videoView!!.currentPositionLong < 2000)
        views.videoView.performClick()
        advance(200)
        assertTrue(delegate.videoView!!.currentPositionLong >= 30_000)
        awaitValue("25 %") { delegate.progressPercent.value.takeIf { it == ProgressMilestone.PERCENT_25 } }
    }

    private fun VideoPlayerActivity.text(id: Int) = findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString()

    /** The pod's "Ad x of y", in the media controller's bar. */
    private fun count(activity: VideoPlayerActivity) = activity.findViewById<TextView>(R.id.video_ad_count_view)?.text?.toString()

    @Test
    fun anSsaiVideoKeepsTheCaptionsPickedShowsItsAdPodsSendsBeaconsAndSnapsBackToASkippedPod() {
        val activity = play("6303000000001")
        val delegate = activity.binding.videoPlayer.delegate!!
        val video = delegate.videoView!!
        awaitValue("ad overlay") { activity.text(R.id.video_ad_countdown_view) }
        // A captions track the reader picks is kept.
        video.eventEmitter.emit("selectClosedCaptionTrack", mapOf("captionFormat" to BrightcoveCaptionFormat.builder().type("text/vtt").language("en").build()))
        assertEquals("en", ParamBinder(app).preferences.getString("caption_language", null))

        awaitValue("ad count") { count(activity)?.takeIf { it == "Ad 1 of 2" } }
        assertTrue(activity.text(R.id.video_ad_countdown_view)!!.startsWith("Video will resume in "))
        assertTrue(activity.text(R.id.video_ad_skip)!!.startsWith("Skip ad in "))
        activity.findViewById<View>(R.id.video_ad_learn_more_view)!!.performClick()
        assertEquals(DataGraph.url("/ssai/click/bow-river-dental"), shadowOf(activity).nextStartedActivity.dataString)
        awaitValue("skip") { activity.text(R.id.video_ad_skip)?.takeIf { it == "Skip ad" } }
        activity.findViewById<View>(R.id.video_ad_skip)!!.performClick()
        awaitValue("second ad") { count(activity)?.takeIf { it == "Ad 2 of 2" } }
        awaitValue("content") { video.currentPositionLong.takeIf { it > 16_000 } }
        val beacons = DataGraph.server.requests().filter { "/ssai/track/" in it }.map { it.substringAfter("/ssai/track/") }
        assertTrue(beacons.toString(), beacons.containsAll(listOf("impression?ad=pre-1", "start?ad=pre-1", "click?ad=pre-1",
            "impression?ad=pre-2", "firstQuartile?ad=pre-2", "midpoint?ad=pre-2", "thirdQuartile?ad=pre-2", "complete?ad=pre-2")))
        // A seek past the mid-roll pod plays the pod first.
        video.seekTo(80_000)
        awaitValue("mid-roll") { count(activity)?.takeIf { it == "Ad 1 of 1" } }
        assertTrue(video.currentPositionLong in 45_000..47_000)
    }

    @Test
    fun theStoredCaptionLanguageChoosesTheTrackWhenAVideoLoads() {
        ParamBinder(app).editor.putString("caption_language", "fr").commit()
        play("6303000000001")
        awaitValue("French captions") { DataGraph.server.requests().firstOrNull { it.endsWith("/ssai/hls/6303000000001/captions-fr.vtt") } }
        assertTrue(DataGraph.server.requests().none { it.endsWith("captions-en.vtt") })
    }
}
