package com.prilano.citynews.ui.common

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.bookmarks2.RadioViewModel
import app.bookmarks2.SettingsViewModel
import connection.ConnectionErrorContent
import app.fontsize.FontSizeFragment

class FontFragment : FontSizeFragment() {
    // The font size screen's own view model; it stores the picked size.
    private val viewModel: SettingsViewModel by viewModels()

    @Composable
    override fun Content() {
        // The font size options (the null stood for this default view model).
        ConnectionErrorContent(viewModel)
    }

    override fun getRadioViewModel(): RadioViewModel? = null
}
