/*
 * Shows the bookmarks screen in Compose, with BookmarksViewModel handling selections. A "show
 * more" action shows its title as a long toast.
 */
package com.prilano.citynews.feature.bookmarks

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.bookmarks.BookmarksViewModel
import bookmarkscreen.BookmarksContent
import callbacks.ActionCallback
import app.fontsize.FontSizeFragment
import app.bookmarks2.RadioViewModel

class BookmarksFragment : FontSizeFragment() {
    val viewModel by viewModels<BookmarksViewModel>()

    @Composable
    override fun Content() {
        BookmarksContent(
            onSelect = viewModel,
            actionCallback = object : ActionCallback {
                override fun showMore(title: String) {
                    Toast.makeText(requireContext(), title, Toast.LENGTH_LONG).show()
                }
            }
        )
    }

    /**
     * Unlike the audio fragments, this screen gives FontSizeFragment no radio view model.
     */
    override fun getRadioViewModel(): RadioViewModel? = null
}
