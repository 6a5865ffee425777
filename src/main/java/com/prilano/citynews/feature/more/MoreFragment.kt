package com.prilano.citynews.feature.more

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import callbacks.ActionCallback
import menu.ContestScreen
import app.contest.ui.HiltFragment
import app.contest.ui.MoreViewModel
import app.bookmarks2.RadioViewModel

class MoreFragment : HiltFragment() {

    private val viewModel by viewModels<MoreViewModel>()

    @Composable
    override fun Content() {
        ContestScreen(
            menuMoreViewModel = viewModel,
            actionCallback = object : ActionCallback {
                override fun showMore(title: String) {

                }
            }
        )
    }

    /**
     * The same MoreViewModel also serves as the font-size view model.
     */
    override fun getFontSizeViewModel(): RadioViewModel = viewModel

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the menu after every configuration change.
        viewModel.refreshMenu()
    }
}
