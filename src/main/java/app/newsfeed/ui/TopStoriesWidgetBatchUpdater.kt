package app.newsfeed.ui

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import com.prilano.citynews.widgets.TopStoriesWidgetReceiver

/**
 * Runs topStoriesUpdate once per given widget id, always against the state of the first Glance id
 * found.
 */
suspend fun batchUpdateTopStoriesWidgets(
    context: Context,
    intIds: IntArray,
    receiver: TopStoriesWidgetReceiver,
) {

    // With no Glance widget placed, nothing is updated.
    val glanceId = GlanceAppWidgetManager(context).getGlanceIds(TopStoriesGlanceWidget::class.java)
        .firstOrNull() ?: return
    for (widgetId in intIds) {

        updateAppWidgetState(
            context,
            WidgetStoreHolder,
            glanceId
        ) { state ->
            topStoriesUpdate(receiver, widgetId, state)
        }
    }
}
