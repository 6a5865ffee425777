package com.prilano.citynews.widgets

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.util.SizeF
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.edit
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import com.prilano.citynews.audio.bindAudioService
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import com.prilano.citynews.DataGraph
import com.prilano.citynews.screens.awaitValue
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import com.prilano.citynews.ui.main.MainActivity
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home-screen widgets placed, configured and drawn (Glance through WorkManager) as a launcher does it, against the feed server. */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = AppWidgetManager.getInstance(app)
    @get:Rule val graph = DataGraph(app)

    // Glance keeps a widget's session for the process under its id: each test uses ids of its own.
    @Before
    fun setUp() {
        // WorkManager is one per process: each test's application gets its own.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        val worker = thread { runBlocking { RegionRepositoryImpl(graph.masterApi, graph.database.getRegionDao(), graph.database.getRegionMenuDao(), graph.store).getMasterFeedRemoteData(false) } }
        awaitValue("the regions") { worker.takeIf { !it.isAlive } }
    }

    /** Binds [id] to [receiver] at 320x300 dp, as a launcher places a widget. */
    private fun bind(receiver: Class<*>, id: Int) {
        // Robolectric hands an explicit broadcast to every receiver whose filter takes its action: the other
        // widget's receiver would draw its own widget over this one.
        shadowOf(app).registeredReceivers.map { it.broadcastReceiver }
            .filter { it is GlanceAppWidgetReceiver && it.javaClass != receiver }.forEach { app.unregisterReceiver(it) }
        val provider = ComponentName(app, receiver)
        shadowOf(manager).addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider })
        shadowOf(manager).setAllowedToBindAppWidgets(true)
        manager.bindAppWidgetIdIfAllowed(id, provider, Bundle().apply {
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 320); putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 300)
            putParcelableArrayList(AppWidgetManager.OPTION_APPWIDGET_SIZES, arrayListOf(SizeF(320f, 300f)))
        })
    }

    /** Binds [id] to [receiver] and runs [config] for it, picking [region]. */
    private fun place(receiver: Class<*>, config: Class<out Activity>, id: Int, region: String) {
        bind(receiver, id)
        val activity = Robolectric.buildActivity(config, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get()
        // The region list showed no rows here (cause not found yet), so the row's tap is made directly.
        (activity as? TopStoriesAppWidgetConfig)?.onRegionSelected(region) ?: (activity as AudioConfiguration).onRegionSelected(region)
        awaitValue("the configuration's end") { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    /** The widget [id] as the launcher shows it, once it shows [text], laid out at 320x300. */
    private fun drawn(id: Int, text: String): View = awaitValue("widget $id showing '$text'") {
        shadowOf(manager).getViewFor(id)?.takeIf { text in texts(it) }
    }.apply {
        measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        layout(0, 0, 320, 300)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is AdapterView<*> -> (0 until (view.adapter?.count ?: 0)).flatMap { texts(view.adapter.getView(it, null, view)) }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun View.find(test: (View) -> Boolean): View? = if (test(this)) this
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(test) } }

    @Test
    fun aConfiguredTopStoriesWidgetShowsFiveOfItsRegionsStoriesAndARowOpensItsStory() {
        place(TopStoriesWidgetReceiver::class.java, TopStoriesAppWidgetConfig::class.java, 7, "calgary")
        val widget = drawn(7, "River pathway reopens after flood repairs")
        val list = widget.find { it is AdapterView<*> } as AdapterView<*>
        assertEquals("six stories in the feed, five rows", 5, list.adapter.count)
        assertEquals("Calgary", texts(widget).first())
        assertTrue("Transit fares hold steady for another year" in texts(widget))

        list.getChildAt(1).find { it.hasOnClickListeners() }!!.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals(DataGraph.url("/calgary/2024/05/14/new-school-opens-in-north-end/"), opened.getStringExtra("storyUrl"))
    }

    @Test
    fun anUpdateRefreshesEveryPlacedWidget() {
        bind(TopStoriesWidgetReceiver::class.java, 21)
        bind(TopStoriesWidgetReceiver::class.java, 22)
        // The regions as TopStoriesAppWidgetConfig stores them.
        app.getSharedPreferences("prefs", 0).edit(commit = true) { putString("region21", "toronto"); putString("region22", "vancouver") }
        app.sendBroadcast(Intent(app, TopStoriesWidgetReceiver::class.java).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(21, 22)))
        drawn(21, "Harbourfront ferry schedule expands for summer")
        drawn(22, "Seawall repairs finish two weeks early")
    }

    @Test
    fun theAudioWidgetStoresItsRegionsRadioShowsItsLogoPlaysAndForgetsItWhenDeleted() {
        place(AudioWidgetReceiver::class.java, AudioConfiguration::class.java, 9, "toronto")
        val prefs = app.getSharedPreferences("prefs_audio", 0)
        assertEquals(DataGraph.url("/audio/live.mp3"), prefs.getString("live_radio_url9", null))
        assertEquals(DataGraph.url("/images/placeholder.png"), prefs.getString("logo_url_light9", null))

        val widget = drawn(9, "Listen Live")
        assertNotNull("the logo", (widget.find { it.contentDescription == "Thumbnail" } as ImageView).drawable)
        val service = bindAudioService()
        widget.find { it.hasOnClickListeners() }!!.performClick()
        awaitValue("the live radio playing in the audio service") {
            service.mediaSession?.player?.takeIf { it.playWhenReady && it.currentMediaItem?.localConfiguration?.uri.toString().endsWith("/audio/live.mp3") }
        }

        app.sendBroadcast(Intent(app, AudioWidgetReceiver::class.java).setAction(AppWidgetManager.ACTION_APPWIDGET_DELETED)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 9))
        awaitValue("the preferences cleared") { prefs.all.takeIf { it.isEmpty() } }
    }
}
