/*
 * Hosts the top-stories selection screen in a FontSizeFragment with 18 dp padding and no radio
 * view model. Unlike the region-change screen, it is given no back action.
 */
package com.prilano.citynews.feature.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.fontsize.FontSizeFragment
import app.bookmarks2.RadioViewModel
import topstories.TopStoriesSelectionScreen

/**
 * Fragment for selecting the top stories.
 */
class TopStoriesSelectionFragment : FontSizeFragment() {

    @Composable
    override fun Content() {
        TopStoriesSelectionScreen(
            modifier = Modifier.padding(18.dp),
            null
        )
    }

    override fun getRadioViewModel(): RadioViewModel? {
        return null
    }

}
