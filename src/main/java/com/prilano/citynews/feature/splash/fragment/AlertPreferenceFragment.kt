/*
 * Hosts the alert preference screen of the splash flow in a FontSizeFragment, passing it null and
 * supplying no radio view model.
 */
package com.prilano.citynews.feature.splash.fragment

import androidx.compose.runtime.Composable
import app.fontsize.FontSizeFragment
import preferences.AlertPreferenceScreen
import app.bookmarks2.RadioViewModel

/**
 * Fragment for choosing the alert preferences.
 */
class AlertPreferenceFragment : FontSizeFragment() {

    @Composable
    override fun Content() {
        AlertPreferenceScreen(null)
    }

    override fun getRadioViewModel(): RadioViewModel? {
        return null
    }
}
