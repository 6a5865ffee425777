/*
 * Shows the region-change screen inside a FontSizeFragment with 18 dp padding. Its back action
 * goes through the activity's back dispatcher, so any registered back callbacks still run. No
 * radio view model is supplied.
 */
package com.prilano.citynews.feature.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.fontsize.FontSizeFragment
import preferences.ChangeRegionScreen
import app.bookmarks2.RadioViewModel

/**
 * Fragment for changing the region in settings.
 */
class ChangeRegionFragment : FontSizeFragment() {

    @Composable
    override fun Content() {
        ChangeRegionScreen(
            { requireActivity().onBackPressedDispatcher.onBackPressed() },
            modifier = Modifier.padding(18.dp),
            null
        )
    }

    override fun getRadioViewModel(): RadioViewModel? {
        return null
    }

}
