package com.prilano.citynews.audio

import android.os.Looper
import com.adobe.marketing.mobile.Edge
import com.prilano.citynews.DataGraph
import com.prilano.citynews.R
import com.prilano.citynews.feature.audio.AudioFragment
import com.prilano.citynews.screens.awaitValue
import com.prilano.citynews.service.analytics.Utils
import com.prilano.citynews.ui.main.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The Listen tab as a returning Toronto reader opens it from the bottom bar. One app start per class: the main
 * thread's Compose dispatcher keeps the first test's Choreographer, so a second test's screen would not recompose.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ListenTabTest {
    @get:Rule val graph = DataGraph(RuntimeEnvironment.getApplication())
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun destroy() {
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun theListenTabShowsTheLiveCardReportsShowsAndPodcastsAndRefreshesTheLiveBannerEveryMinute() {
        val sent = Edge.sentEvents().size
        controller = startApp(graph, R.id.nav_graph_audio)
        val activity = controller!!.get()
        activity.awaitTexts("Toronto Mornings", "Up next: The Midday Show at 9:00 AM", "News Update", "Traffic and Weather",
            "The Morning Brief", "City Hall Weekly", "The Drive Home")
        val vm = (activity.screen() as AudioFragment).viewModel
        awaitValue("audio ad config") { vm.adConfig.value }
        assertTrue(Edge.sentEvents().drop(sent).any { it.xdmSchema.toString().contains(Utils.ScreenName.AUDIO_SHOWS) })

        val polls = { DataGraph.server.requests().count { "/toronto/radio/onair.json" in it } }
        val before = polls()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        awaitValue("on-air refresh") { polls().takeIf { it > before } }
    }
}
