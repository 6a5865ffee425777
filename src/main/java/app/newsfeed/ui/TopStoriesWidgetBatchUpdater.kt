package app.newsfeed.ui

import android.content.Context
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.state.updateAppWidgetState
import com.prilano.citynews.widgets.TopStoriesWidgetReceiver

/**
 * Runs topStoriesUpdate once per given widget id, against that widget's state.
 */
suspend fun batchUpdateTopStoriesWidgets(
    context: Context,
    intIds: IntArray,
    receiver: TopStoriesWidgetReceiver,
) {

    for (widgetId in intIds) {
        // A deleted id has no widget info left, so getGlanceIdBy would refuse it.
        val glanceId = AppWidgetId(widgetId)

        updateAppWidgetState(
            context,
            WidgetStoreHolder,
            glanceId
        ) { state ->
            topStoriesUpdate(receiver, widgetId, state)
        }
    }
}
