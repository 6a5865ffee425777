/*
 * Reads the top-stories JSON and region name stored for this widget instance in Glance state. It
 * decodes the JSON with Gson and shows the items through LocalList, or shows an error text when
 * nothing is stored.
 */
package app.newsfeed.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.currentState
import androidx.glance.text.Text
import app.components.LocalList
import com.google.gson.Gson
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsData

@Composable
internal fun TopNewsContent(
    id: GlanceId,
    context: Context
) {
    // The stored keys are suffixed with the digits of the widget id.
    val numericId = id.toString().filter { it.isDigit() }.toInt()
    val preferences = currentState<Preferences>()
    preferences.apply {
        val topNewsLabel = "top_news$numericId"
        val regionLabel = "region$numericId"
        val topNewsData = preferences[stringPreferencesKey(topNewsLabel)]

        when (topNewsData.isNullOrEmpty()) {
            false -> {
                val regionName = preferences[stringPreferencesKey(regionLabel)] ?: ""
                val gson = Gson()
                // take(5) keeps only the first five items of a longer list. When newsItem is null,
                // the let skips LocalList, so the widget shows nothing rather than the error text.
                val newsItems = gson.fromJson(topNewsData, NewsData::class.java).data.newsItem?.take(5)
                newsItems?.let { LocalList(context, it, regionName) }

            }
            true -> {
                Text("Error Occurred")
            }
        }
    }
}
