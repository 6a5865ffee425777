/*
 * Hosts the notifications settings screen in a FontSizeFragment, passing null as its only argument
 * and supplying no radio view model.
 */
package com.prilano.citynews.feature.settings

import androidx.compose.runtime.Composable
import app.menu.NotificationsScreen
import app.fontsize.FontSizeFragment
import app.bookmarks2.RadioViewModel

/**
 * Fragment showing the notification settings.
 */
class NotificationsFragment : FontSizeFragment() {

    @Composable
    override fun Content() {
        NotificationsScreen(null)
    }

    override fun getRadioViewModel(): RadioViewModel? {
        return null
    }

}
