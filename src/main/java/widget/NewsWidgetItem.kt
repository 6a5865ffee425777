package widget

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxWidth
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsItem

/**
 * One story of the news widget: its title and, while no category is picked ([selectedCategory]
 * empty), its category; a tap opens the app of [packageName] on the story (its link under the
 * "storyUrl" extra, as the top-stories widget does).
 */
@Composable
fun NewsWidgetItem(packageName: String, item: NewsItem, selectedCategory: MutableState<String>) {
    val storyIntent = Intent()
        .setClassName(packageName, "com.prilano.citynews.ui.main.MainActivity")
        .putExtra("storyUrl", item.link)
    Column(modifier = GlanceModifier.fillMaxWidth().clickable(actionStartActivity(storyIntent))) {
        Text(
            text = item.title,
            maxLines = 2,
            style = TextStyle(color = GlanceTheme.colors.onBackground, fontSize = 14.sp, fontWeight = FontWeight.Medium),
        )
        if (selectedCategory.value.isEmpty()) {
            item.attributes.categoryTitle?.let {
                Text(text = it, style = TextStyle(color = GlanceTheme.colors.secondary, fontSize = 12.sp))
            }
        }
    }
}
