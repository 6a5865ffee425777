/*
 * Adds or removes the video's bookmark through the view model's repository, converting the item
 * with toBookmark in both branches.
 */
package app.ads

import com.prilano.citynews.service.dataprovider.domain.model.VideoItem

internal suspend fun VideoViewModel.setVideoBookmark(bookmarked: Boolean, videoItem: VideoItem) {
    if (bookmarked){
        bookmarksRepository.addBookmark(
            VideoViewModel.toBookmark(this, videoItem)
        )
    } else {
        bookmarksRepository.removeBookmark(
            VideoViewModel.toBookmark(this, videoItem)
        )
    }
}
