package com.prilano.citynews.ui.common

import androidx.compose.runtime.Composable
import app.bookmarks2.RadioViewModel
import connection.ConnectionErrorContent
import app.fontsize.FontSizeFragment

class FontFragment : FontSizeFragment() {
    @Composable
    override fun Content() {
        // This screen only shows the connection error content, with null as its argument.
        ConnectionErrorContent(null)
    }

    override val fontSizeViewModel: RadioViewModel?
        get() = null
}
