/*
 * Glance receiver for the top stories widget. On update, it launches one coroutine per widget id
 * to refresh that widget. On delete, it first removes each widget's region from the "prefs" file
 * synchronously, then launches a batch update with the deleted ids. Both handlers return before
 * the launched work finishes.
 */
package com.prilano.citynews.widgets

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.core.content.edit
import androidx.glance.appwidget.GlanceAppWidget
import com.prilano.citynews.service.dataprovider.domain.repo.topstories.TopStoriesRepository
import dagger.hilt.android.AndroidEntryPoint
import app.newsfeed.ui.TopStoriesGlanceWidget
import app.newsfeed.ui.batchUpdateTopStoriesWidgets
import app.newsfeed.ui.refreshTopStoriesWidget
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TopStoriesWidgetReceiver : Hilt_TopStoriesWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget
        get() = TopStoriesGlanceWidget()

    @Inject
    lateinit var topStoriesRepository: TopStoriesRepository

    /**
     * Coroutines from this scope run on the main thread, separately from the broadcast handling
     * that launches them.
     */
    private val scope = MainScope()
    val regionKey: String = "region"
    val defaultRegion: String = "toronto"
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // The Glance base class handles the update first; the per-widget refreshes are launched
        // afterwards.
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // An empty id array launches nothing.
        appWidgetIds.forEach { appWidgetId ->
            scope.launch {
                refreshTopStoriesWidget(context, this@TopStoriesWidgetReceiver, appWidgetId)
            }
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        val preferences = context.getSharedPreferences(
            "prefs",
            Context.MODE_PRIVATE
        )
        // commit = true writes synchronously, so the keys are gone before the batch updater below
        // starts. A key is "region" plus the id, e.g. "region7".
        preferences.edit(commit = true) {
            appWidgetIds.forEach { remove(regionKey + it) }
        }
        scope.launch {
            // Receives the ids that were just deleted, not the widgets that remain.
            batchUpdateTopStoriesWidgets(context, appWidgetIds, this@TopStoriesWidgetReceiver)
        }
    }
}
