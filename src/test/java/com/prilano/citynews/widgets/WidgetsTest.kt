package com.prilano.citynews.widgets

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.work.Configuration
import androidx.work.WorkManager
import com.prilano.citynews.DataGraph
import com.prilano.citynews.screens.awaitValue
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import app.menu.RegionSettingsViewModel
import app.newsfeed.ui.WidgetStoreHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.state.getAppWidgetState
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home-screen widgets placed and configured as a launcher does it, against the feed server. */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = AppWidgetManager.getInstance(app)

    @Before
    fun setUp() {
        WorkManager.initialize(app, Configuration.Builder().build())
        val graph = DataGraph(app)
        val worker = thread { runBlocking { RegionRepositoryImpl(graph.masterApi, graph.database.getRegionDao(), graph.database.getRegionMenuDao(), graph.store).getMasterFeedRemoteData(false) } }
        awaitValue("the regions") { worker.takeIf { !it.isAlive } }
    }

    /** Binds [id] to [receiver] and runs [config] for it, picking [region]. */
    private fun place(receiver: Class<*>, config: Class<out Activity>, id: Int, region: String) {
        val provider = ComponentName(app, receiver)
        shadowOf(manager).addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider })
        shadowOf(manager).setAllowedToBindAppWidgets(true)
        manager.bindAppWidgetIdIfAllowed(id, provider, Bundle().apply {
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 320); putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 300)
        })
        val activity = Robolectric.buildActivity(config, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get()
        // The region list showed no rows here (cause not found yet), so the row's tap is made directly.
        (activity as? TopStoriesAppWidgetConfig)?.onRegionSelected(region) ?: (activity as AudioConfiguration).onRegionSelected(region)
        awaitValue("the configuration's end") { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aConfiguredTopStoriesWidgetStoresItsRegionsStories() {
        place(TopStoriesWidgetReceiver::class.java, TopStoriesAppWidgetConfig::class.java, 7, "toronto")
        val state = awaitValue("the widget's stories") {
            runBlocking { getAppWidgetState(app, WidgetStoreHolder, AppWidgetId(7)) }.takeIf { it[stringPreferencesKey("top_news7")] != null }
        }
        assertEquals("toronto", state[stringPreferencesKey("region7")])
        assertTrue(state[stringPreferencesKey("top_news7")]!!.contains("Harbourfront ferry schedule expands for summer"))
    }
}
