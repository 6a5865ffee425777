/*
 * Shows the contest screen and sends every action it dispatches to the web view fragment, with a
 * URL taken from the action. The same MoreViewModel drives the screen, serves as the radio view
 * model and is asked to refresh its menu on each configuration change.
 */
package com.prilano.citynews.feature.more

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.action.ActionDispatcher
import app.contest.ui.ContestScreen
import app.contest.ui.Utils
import com.prilano.citynews.R
import app.contest.ui.HiltFragment
import app.contest.ui.MoreViewModel
import app.bookmarks2.RadioViewModel

class MoreFragment : HiltFragment() {

    private val viewModel by viewModels<MoreViewModel>()

    @Composable
    override fun Content() {
        // The gas-price card opens its price page, a contest its link, both in the web view.
        ContestScreen(
            viewModel = viewModel,
            action = ActionDispatcher { action ->
                val url = if (action is Utils.ActionGas) action.info.pageUrl else action.toString()
                // The URL goes in under the "url" key. For any action other than ActionGas it is
                // the action's toString() value.
                findNavController().navigate(R.id.webViewFragment, bundleOf("url" to url))
            }
        )
    }

    override fun getRadioViewModel(): RadioViewModel = viewModel

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Called after the base handling on every configuration change, such as a rotation.
        viewModel.refreshMenu()
    }
}
