/*
 * Keeps the feed's bookmark flags in sync: combines the feed state with the bookmark list and,
 * whenever either emits while the feed is Success, re-emits the feed with each Video's
 * isBookmarked set.
 */
package app.ads

import com.prilano.citynews.service.dataprovider.domain.model.VideoWithAd.Video
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

internal suspend fun VideoViewModel.loadVideoFeed() {
    combine(
        feedStateFlow,
        withContext(Dispatchers.IO) {
            bookmarksRepository.getAllBookmarks()
        }
    ) { videoUiState, allBookmarks ->

        when (videoUiState) {
            is Success -> {
                // Marks each video as bookmarked when a bookmark with its id exists
                feedState.emit(
                    Success(
                        videosList = videoUiState.videosList.map { videoWithAd ->
                            if (videoWithAd is Video) {
                                // The flag is set on the existing item, so the emitted list shares
                                // its item objects with the previous state.
                                videoWithAd.videoItem.isBookmarked =
                                    allBookmarks.firstOrNull { it.id == videoWithAd.videoItem.id } != null

                            }
                            videoWithAd
                        }
                    )
                )
            }
            else -> {}
        }

    }.collect()
}
