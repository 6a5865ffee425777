package app.newsfeed.ui

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.appwidget.updateAll
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.google.gson.GsonBuilder
import com.prilano.citynews.widgets.TopStoriesWidgetReceiver
import java.lang.reflect.Modifier

/**
 * Fetches the feed for the region saved for this widget and stores it as JSON in the Glance widget
 * state, then redraws all instances.
 */
suspend fun refreshTopStoriesWidget(
    context: Context,
    receiver: TopStoriesWidgetReceiver,
    appWidgetId: Int,
) {
    val prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
    val key = "${receiver.regionKey}$appWidgetId"
    val defaultRegion = receiver.defaultRegion
    val selectedRegistion = prefs.getString(key, defaultRegion)
    if (selectedRegistion == null) {
        return
    }
    // A widget still on the default region, whether unsaved or saved as it, is left as is and
    // nothing is fetched.
    if ((selectedRegistion == defaultRegion) ) {
        return
    }
    val repo = receiver.repo
    val newsUrl = "https://$selectedRegistion.regionnews.example/feed/afts?json"
    val result = repo.getNewsRemoteData(newsUrl)
    // Transient fields are kept out of the stored JSON.
    val value = GsonBuilder()
        .excludeFieldsWithModifiers(Modifier.TRANSIENT)
        .create()
        .toJson(result)
    val glanceId = GlanceAppWidgetManager(context).getGlanceIds(TopStoriesGlanceWidget::class.java)
        .firstOrNull() ?: return
    updateAppWidgetState(
        context,
        PreferencesGlanceStateDefinition,
        glanceId
    ) { state ->
        state.toMutablePreferences().apply {
            this[stringPreferencesKey("top_news${appWidgetId}")] = value!!
            // Same key form as the prefs key read above.
            this[stringPreferencesKey("${receiver.regionKey}$appWidgetId")] = selectedRegistion
        }
    }
    TopStoriesGlanceWidget().updateAll(context)
}
