/*
 * Applies values from the main activity's flows to its views, with the integer mode choosing the
 * target view and the cast of the untyped value. Mode 0 ties bottom-navigation visibility to the
 * negated Boolean. Mode 1 sets the five bottom-menu items from a region. Modes 2–4 and all other
 * numbers drive the action bar, back button, settings button and bookmarks button.
 */
package app.main

import app.navigation.MainData
import app.navigation.NavigationState
import com.prilano.citynews.feature.navigation.NavigationResources as R
import com.prilano.citynews.service.dataprovider.domain.model.Region
import com.prilano.citynews.ui.main.MainActivity
import flow.onlyVisibleWhen
import kotlinx.coroutines.flow.FlowCollector
import util.isValidUrl

// [mode] selects which of the activity's flows this collector renders
class MainUiUpdater(
    private val activity: MainActivity,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                activity.binding.bottomNav onlyVisibleWhen !(value as Boolean)
            }
            1 -> {
                // A value whose type does not match its mode throws ClassCastException, so each
                // collector must be paired with a flow of the right type.
                val state = value as NavigationState
                // States other than MainData leave the menu as it is.
                if (state is MainData) {
                    val region = state.data as Region

                    with(activity.binding.bottomNav.menu) {
                        // Each item is shown only if its URL passes isValidUrl. For example, a
                        // region with only an article URL keeps just top stories visible.
                        findItem(R.id.nav_graph_topstories).isVisible = region.regionArticle.isValidUrl()
                        findItem(R.id.nav_graph_video).isVisible = region.regionVideo.isValidUrl()
                        findItem(R.id.nav_graph_audio).isVisible = region.regionAudio.isValidUrl()
                        findItem(R.id.nav_graph_traffic).isVisible = region.regionTraffic.isValidUrl()
                        findItem(R.id.nav_graph_more).isVisible = region.regionMore.isValidUrl()
                    }
                }
            }
            2 -> {
                if (value as Boolean) {
                    activity.supportActionBar?.show()
                } else {
                    activity.supportActionBar?.hide()
                }
            }
            3 -> {
                // The first element is the button's label and the second its visibility flag.
                val pair = value as Pair<*, *>
                activity.binding.toolbarLayout.backButton.apply {
                    text = pair.first as CharSequence
                    this onlyVisibleWhen (pair.second as Boolean)
                }
            }
            4 -> {
                activity.binding.toolbarLayout.settingButton onlyVisibleWhen (value as Boolean)
            }
            else -> {
                activity.binding.toolbarLayout.bookmarksButton onlyVisibleWhen (value as Boolean)
            }
        }
    }
}
