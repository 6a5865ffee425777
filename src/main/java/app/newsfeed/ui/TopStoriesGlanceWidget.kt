/*
 * Defines the top-stories app widget. Its state comes from WidgetStoreHolder, and it is laid out
 * responsively at two fixed sizes. Each instance renders TopNewsContent with its own GlanceId
 * inside the WidgetColors theme.
 */
package app.newsfeed.ui

import android.content.Context
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent

class TopStoriesGlanceWidget : GlanceAppWidget() {

    override val stateDefinition = WidgetStoreHolder

    companion object {
        /**
         * RegionListItem compares the current size against smallSize, so this value decides which
         * item layout is used.
         */
        val smallSize = DpSize(251.dp, 288.dp)
        val largeSize = DpSize(318.dp, 390.dp)
    }

    override val sizeMode: SizeMode
        get() = SizeMode.Responsive(
            setOf(
                smallSize,
                largeSize
            )
        )

    override suspend fun provideGlance(context: Context, id: GlanceId) {

        provideContent {
            GlanceTheme(colors = WidgetColors.colors) {
                TopNewsContent(
                    id = id,
                    context = context
                )
            }
        }
    }
}
