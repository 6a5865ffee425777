package app.newsfeed.ui

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.appwidget.updateAll
import com.prilano.citynews.service.dataprovider.utils.Result
import androidx.compose.runtime.MutableState
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import com.prilano.citynews.widgets.TopStoriesWidgetReceiver
import java.lang.reflect.Modifier

/**
 * Fetches the feed for the region saved for this widget and stores it as JSON in the widget store
 * that TopStoriesGlanceWidget reads, then redraws all instances.
 */
suspend fun refreshTopStoriesWidget(
    context: Context,
    receiver: TopStoriesWidgetReceiver,
    appWidgetId: Int,
) {
    val prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
    val key = "${receiver.regionKey}$appWidgetId"
    val defaultRegion = receiver.defaultRegion
    // A widget whose region is not saved yet (its configuration has not finished) is left as is
    // and nothing is fetched.
    if (!prefs.contains(key)) {
        return
    }
    val selectedRegistion = prefs.getString(key, defaultRegion) ?: return
    val repo = receiver.topStoriesRepository
    val newsUrl = "https://$selectedRegistion.regionnews.example/feed/afts?json"
    // A failed fetch stores nothing, so the widget keeps what it last showed.
    val result = repo.getNewsRemoteData(newsUrl) as? Result.Success ?: return
    // Transient and static fields are kept out of the stored JSON, and so is the Compose state
    // behind NewsItem.isBookmarked, which is no feed data.
    val value = GsonBuilder()
        .excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC)
        .setExclusionStrategies(object : ExclusionStrategy {
            override fun shouldSkipField(field: FieldAttributes) = MutableState::class.java.isAssignableFrom(field.declaredClass)
            override fun shouldSkipClass(clazz: Class<*>) = false
        })
        .create()
        .toJson(result)
    val glanceId = GlanceAppWidgetManager(context).getGlanceIdBy(appWidgetId)
    updateAppWidgetState(
        context,
        WidgetStoreHolder,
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
