package app.components

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.items
import androidx.glance.background
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsItem

/**
 * The top-stories widget's list: the region's name over one entry per story. An entry shows the
 * story's title and author, and a tap opens the app's main activity on that story (its link under
 * the "storyUrl" extra).
 */
@Composable
fun LocalList(context: Context, items: List<NewsItem>, regionName: String) {
    Column(
        modifier = GlanceModifier.fillMaxSize().background(GlanceTheme.colors.background).padding(12.dp)
    ) {
        Text(
            text = regionName.replaceFirstChar { it.uppercase() },
            modifier = GlanceModifier.padding(bottom = 8.dp),
            style = TextStyle(color = GlanceTheme.colors.primary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        )
        LazyColumn {
            items(items) { item ->
                val storyIntent = Intent()
                    .setClassName(context.packageName, "com.prilano.citynews.ui.main.MainActivity")
                    .putExtra("storyUrl", item.link)
                Column(
                    modifier = GlanceModifier.fillMaxWidth().padding(bottom = 10.dp)
                        .clickable(actionStartActivity(storyIntent))
                ) {
                    Text(
                        text = item.title,
                        maxLines = 2,
                        style = TextStyle(color = GlanceTheme.colors.onBackground, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    )
                    item.author?.let {
                        Text(text = it, style = TextStyle(color = GlanceTheme.colors.secondary, fontSize = 12.sp))
                    }
                }
            }
        }
    }
}
