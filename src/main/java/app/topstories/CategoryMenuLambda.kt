/*
 * Provides a three-argument composable body whose variant picks one of two renderings over the
 * same captured primary, secondary and state. With variant 0, primary must be a loaded categories
 * state and secondary a category callback; each visible category becomes a menu entry whose click
 * runs an ActionLambda holding the callback, the category and the state. Any other variant reads
 * primary as a package name and secondary as a news item, and builds a tappable full-width row
 * that opens MainActivity with the story link.
 */
package app.topstories

import android.content.Intent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.glance.GlanceModifier
import app.actions.onClickAction
import app.background.withBackground
import app.category.CategoryItem
import app.colors.widgetLightColor
import app.compose.web.ActionLambda
import app.compose.trackedComposableLambda
import app.intents.startActivityAction
import app.layout.verticalLayout
import app.audio.player.FeedSectionContent
import app.palette.widgetDarkColor
import app.sizing.fillWidth
import app.sizing.withInset
import app.storyrow.StoryRowContent
import app.theme.isDarkMode
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsItem
import kotlin.jvm.internal.Lambda

// Variant 0 fills the category drop-down menu; any other variant lays out a story entry that opens the story in the app
@Suppress("LambdaName")
class CategoryMenuLambda(
    private val primary: Any?,
    private val secondary: Any?,
    private val state: MutableState<Boolean>,
    private val variant: Int,
) : Lambda<Unit>(3), Function3<Any, Composer, Int, Unit> {
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // The casts throw if primary is not CategoriesLoaded, so variant 0 needs loaded
                // categories; hidden ones are dropped first, so index counts visible entries only.
                val categoriesState = primary as CategoriesState
                (categoriesState as CategoriesLoaded).items
                    .filter { !it.hidden }
                    .forEachIndexed { index, category ->
                        @Suppress("UNCHECKED_CAST")
                        val onSelect = secondary as (CategoryItem) -> Unit
                        androidx.work.A_2.c(
                            ActionLambda(onSelect, 9, category, state),
                            null,
                            false,
                            null,
                            null,
                            trackedComposableLambda(
                                composer,
                                -1981471804,
                                FeedSectionContent(category, categoriesState, index, 2)
                            ),
                            composer,
                            196608,
                        )
                    }
            }
            else -> {
                // The background is the dark or light widget colour by isDarkMode(state), and this
                // padded full-width modifier becomes the tap target below.
                val modifier = withInset(
                    withBackground(
                        fillWidth(GlanceModifier),
                        if (isDarkMode(state)) widgetDarkColor else widgetLightColor
                    ),
                    15
                )
                // The component is MainActivity in the package named by primary, and the storyUrl
                // extra carries the item's link.
                val intent = Intent()
                    .setClassName(primary as String, "com.prilano.citynews.ui.main.MainActivity")
                val item = secondary as NewsItem
                val storyIntent = intent.putExtra("storyUrl", item.link)
                verticalLayout(
                    androidx.work.A_2.Q(onClickAction(modifier, startActivityAction(storyIntent)), 0.0f, 10, 1),
                    0,
                    1,
                    trackedComposableLambda(composer, -583140694, StoryRowContent(4, item, state)),
                    composer,
                    3072,
                    2,
                )
            }
        }
    }
}
