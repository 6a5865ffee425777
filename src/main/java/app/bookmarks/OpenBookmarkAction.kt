/*
 * Opens a bookmark. Stories navigate within the fragment's nav graph to the article screen,
 * passing the converted news item under the `article` key. Every other type starts the video
 * player activity with arguments built from the bookmark, the view model's ad unit and the current
 * region URL.
 */
package app.bookmarks

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.prilano.citynews.R
import com.prilano.citynews.feature.bookmarks.BookmarksFragment
import com.prilano.citynews.feature.navigation.navargs.VideoPlayerNavArgs
import com.prilano.citynews.service.dataprovider.domain.model.BookmarkModel
import com.prilano.citynews.service.dataprovider.domain.model.BookmarkType
import com.prilano.citynews.service.dataprovider.domain.model.toNewsItem
import com.prilano.feature.videoplayer.VideoPlayerActivity
import kotlinx.coroutines.flow.first

internal class OpenBookmarkAction(
    private val bookmarkModel: BookmarkModel,
    private val fragment: BookmarksFragment
) {
    suspend operator fun invoke() {
        // Only `STORY` goes to the article screen; every other `BookmarkType` takes the video
        // branch.
        if (bookmarkModel.type == BookmarkType.STORY) {
            val newsItem = bookmarkModel.toNewsItem()
            fragment.findNavController()
                .navigate(R.id.action_bookmarksFragment_to_articleFragment, bundleOf("article" to newsItem))
        } else {
            val intent = Intent(fragment.requireContext(), VideoPlayerActivity::class.java)
            val vidId = bookmarkModel.id
            val vidImage = bookmarkModel.thumbnail
            // `iu` is null whenever the view model has no ad loaded yet.
            val preRollVideoAd = VideoPlayerNavArgs.PreRollVideoAd(
                iu = fragment.viewModel.ad?.adUnitId,
                showName = bookmarkModel.title
            )
            // Reading `region.first()` suspends, so the activity starts only after the region flow
            // has produced a value.
            val videoArgs = VideoPlayerNavArgs(
                videoID = vidId,
                thumbnail = vidImage,
                videoAd = preRollVideoAd,
                regionUrl = fragment.viewModel.region.first().regionUrl
            )

            intent.putExtra("videoData", videoArgs)
            fragment.requireActivity().startActivity(intent)
        }
    }
}
