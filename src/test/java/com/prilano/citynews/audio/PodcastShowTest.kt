package com.prilano.citynews.audio

import com.prilano.citynews.DataGraph
import com.prilano.citynews.R
import com.prilano.citynews.screens.awaitValue
import com.prilano.citynews.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** A podcast show opened from the Listen tab: its episodes, paged from the feed, play through the audio service. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class PodcastShowTest {
    @get:Rule val graph = DataGraph(RuntimeEnvironment.getApplication())
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun destroy() {
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun aPodcastShowPagesItsEpisodesPlaysFromTheTappedOneAndPauses() {
        val player = bindAudioService().mediaSession!!.player
        controller = startApp(graph, R.id.nav_graph_audio)
        val activity = controller!!.get()
        activity.awaitTexts("The Morning Brief")
        activity.clickText("The Morning Brief")
        // The first load asks for three pages of 10 (the show has 3 episodes), the next one for page 4, which is empty.
        activity.awaitTexts("The Morning Brief, episode 19", "The Morning Brief, episode 17")
        awaitValue("next page") { DataGraph.server.requests().find { "morning-brief/episodes.json?paged=4&count=10" in it } }
        assertTrue(DataGraph.server.requests().any { "morning-brief/episodes.json?paged=1&count=30" in it })

        activity.clickText("The Morning Brief, episode 18")
        // The tap toggles on the player's isPlaying, which is false while it buffers: the second tap waits for playback.
        awaitValue("episode 18 playing", { "${player.mediaItemCount} ${player.currentMediaItemIndex} ${player.isPlaying}" }) {
            player.takeIf { it.mediaItemCount == 3 && it.currentMediaItemIndex == 1 && it.isPlaying }
        }
        assertEquals("The Morning Brief, episode 18", player.mediaMetadata.title)
        activity.clickText("The Morning Brief, episode 18")
        awaitValue("paused") { player.playWhenReady.not().takeIf { it } }
    }
}
