package com.prilano.citynews.widgets

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.core.content.edit
import androidx.glance.appwidget.GlanceAppWidget
import com.prilano.citynews.service.dataprovider.domain.repo.topstories.TopStoriesRepository
import dagger.hilt.android.AndroidEntryPoint
import app.newsfeed.ui.TopStoriesGlanceWidget
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TopStoriesWidgetReceiver : Hilt_TopStoriesWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget
        get() = TopStoriesGlanceWidget()

    @Inject
    lateinit var topStoriesRepository: TopStoriesRepository

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // -1 is used when the broadcast carries no widget id.
        val appWidgetId: Int = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            -1
        )
        // Runs for every broadcast this receiver gets, after the superclass has dispatched it.
        scope.launch {
            TopStoriesWidgetRefresher(context, this@TopStoriesWidgetReceiver, appWidgetId)
        }
    }

    private val scope = MainScope()
    private val regionKey: String = "region"
    private val defaultRegion: String = "toronto"
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Each widget id is refreshed in its own coroutine.
        appWidgetIds.forEach { appWidgetId ->
            scope.launch {
                TopStoriesWidgetRefresher(context, this@TopStoriesWidgetReceiver, appWidgetId)
            }
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        val preferences = context.getSharedPreferences(
            "prefs",
            Context.MODE_PRIVATE
        )
        // commit = true writes synchronously, so the key is gone before the batch updater below
        // starts. The key is "region" plus the id, e.g. "region7".
        preferences.edit(commit = true) {
            remove(regionKey + appWidgetIds[0])
        }
        scope.launch {
            TopStoriesWidgetBatchUpdater(context, appWidgetIds, this@TopStoriesWidgetReceiver)
        }
    }
}
