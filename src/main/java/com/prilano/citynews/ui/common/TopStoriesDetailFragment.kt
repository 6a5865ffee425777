/*
 * Shows one news article passed in the fragment arguments under the key "article". Content reads
 * the NewsItem, calls trackPageView on the bookmark view model, and hands the article to
 * ArticleContent with callbacks for going back and opening the article's link. If there is no
 * article, nothing is drawn.
 */
package com.prilano.citynews.ui.common

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import article.ArticleContent
import app.bookmarks2.BookmarkViewModel
import app.bookmarks2.RadioViewModel
import app.bookmarks2.trackPageView
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsItem
import app.fontsize.FontSizeFragment
import kotlinx.coroutines.launch

class TopStoriesDetailFragment : FontSizeFragment() {
    @Composable
    override fun Content() {
        // API 33 added the class-typed getParcelable, and the untyped call is deprecated from then
        // on, so the version check picks whichever applies.
        val articleItem: NewsItem? = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("article", NewsItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("article")
        }

        articleItem?.let {
            val viewModel = detailViewModel
            // Keyed on the article, so tracking runs again only when the article changes, not on
            // every recomposition. Because the work is launched in viewModelScope, it is not
            // cancelled when the effect leaves composition.
            LaunchedEffect(articleItem) {
                viewModel.viewModelScope.launch {
                    viewModel.trackPageView(articleItem)
                }
            }
            ArticleContent(
                detailViewModel = detailViewModel,
                article = it,
                onBackClick = {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                },
                onReadOriginal = { detailViewModel.openUrl(articleItem.link.orEmpty()) },
                articleState = { detailViewModel }
            )
        }
    }

    override fun getRadioViewModel(): RadioViewModel? = null

    private val detailViewModel: BookmarkViewModel by viewModels()
}
