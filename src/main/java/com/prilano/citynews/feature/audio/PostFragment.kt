/*
 * Shows the feed for one Show, which it reads from the fragment arguments under "show".
 * AudioViewModel2 handles selections and also serves as the radio view model for FontSizeFragment.
 */
package com.prilano.citynews.feature.audio

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.audio.player.AudioViewModel2
import com.prilano.citynews.service.dataprovider.domain.model.audio.Show
import feed.FeedContent
import app.fontsize.FontSizeFragment
import app.bookmarks2.RadioViewModel

class PostFragment : FontSizeFragment() {
    private val viewModel by viewModels<AudioViewModel2>()

    @Composable
    override fun Content() {
        // The fragment must be created with a "show" argument, or the !! below throws
        // NullPointerException during composition.
        val showState = arguments?.getParcelable<Show>("show")
        FeedContent(
            onSelect = viewModel,
            showState = showState!!,
        )
    }

    override fun getRadioViewModel(): RadioViewModel {
        return viewModel
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }
}
