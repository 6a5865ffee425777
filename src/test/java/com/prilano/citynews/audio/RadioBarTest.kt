package com.prilano.citynews.audio

import android.os.Looper
import androidx.media3.common.Player
import com.prilano.citynews.DataGraph
import com.prilano.citynews.R
import com.prilano.citynews.background
import com.prilano.citynews.screens.awaitValue
import com.prilano.citynews.service.dataprovider.domain.datastore.keyRadioBarCloseButton
import com.prilano.citynews.service.dataprovider.domain.datastore.keyStickyRadioPlayer
import com.prilano.citynews.ui.main.MainActivity
import java.time.Duration
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.fontsize.FontSizeFragment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The sticky radio bar (RadioViewModel) under the More screen once the live radio plays from the Listen tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class RadioBarTest {
    @get:Rule val graph = DataGraph(RuntimeEnvironment.getApplication())
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun destroy() {
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun theBarShowsTheShowOnAirPlaysPausesClosesAndFollowsTheStickySetting() {
        val player = bindAudioService().mediaSession!!.player
        controller = startApp(graph, R.id.nav_graph_audio)
        val activity = controller!!.get()
        activity.awaitTexts("Up next: The Midday Show at 9:00 AM")
        activity.clickText("Up next: The Midday Show at 9:00 AM")
        // Pause toggles on isPlaying, false while the stream buffers: it is pressed once the stream plays.
        awaitValue("live radio") { player.isPlaying.takeIf { it } }

        activity.binding.bottomNav.selectedItemId = R.id.nav_graph_more
        // The show on air and the live label while the sticky-radio setting is on (unset, it counts as on), with no
        // pause needed to bring the name to the bar.
        activity.awaitTexts("Toronto Mornings", "LIVE")
        val vm = (activity.screen() as FontSizeFragment).getRadioViewModel()!!
        activity.clickText("Pause")
        awaitValue("paused") { player.playWhenReady.not().takeIf { it } }
        activity.clickText("Play")
        awaitValue("playing") { player.playWhenReady.takeIf { it } }
        val polls = { DataGraph.server.requests().count { "/toronto/radio/onair.json" in it } }
        val before = polls()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        awaitValue("on-air refresh") { polls().takeIf { it > before } }

        // With the sticky setting off the bar stays while the radio the user started plays, until closed; the close is stored.
        background { graph.store.putData(keyStickyRadioPlayer, false) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(vm.radioBarVisibleState.value)
        activity.clickText("Close")
        awaitValue("bar closed", { activity.texts() }) { activity.texts().takeIf { "LIVE" !in it } }
        awaitValue("stopped") { player.playbackState.takeIf { it == Player.STATE_IDLE } }
        awaitValue("bar hidden") { vm.radioBarVisibleState.value.not().takeIf { it } }
        assertFalse(background { graph.store.getData(keyRadioBarCloseButton, true).first() })
        background { graph.store.putData(keyStickyRadioPlayer, true) }
        awaitValue("sticky bar") { vm.radioBarVisibleState.value.takeIf { it } }
    }
}
