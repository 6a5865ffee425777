package app.newsfeed.ui

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.prilano.citynews.widgets.TopStoriesWidgetReceiver

/**
 * The widget store without the entries of a widget taken off the home screen: its stories and its
 * region, under the keys refreshTopStoriesWidget writes.
 */
fun topStoriesUpdate(receiver: TopStoriesWidgetReceiver, appWidgetId: Int, state: Preferences): Preferences =
    state.toMutablePreferences().apply {
        remove(stringPreferencesKey("top_news$appWidgetId"))
        remove(stringPreferencesKey("${receiver.regionKey}$appWidgetId"))
    }
