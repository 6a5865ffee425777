/*
 * Sends a video link click analytics event for one piece of content: the page info is built from
 * the currently selected region and the content type, then passed with the content and video info
 * to the analytics manager.
 */
package app.ads

import com.prilano.citynews.service.analytics.ContentInfo
import com.prilano.citynews.service.analytics.PageInfo
import com.prilano.citynews.service.analytics.Utils
import com.prilano.citynews.service.analytics.VideoInfo
import kotlinx.coroutines.flow.first

internal class VideoLinkClickTracker(
    private val viewModel: VideoViewModel,
    private val contentInfo: ContentInfo,
    private val videoInfo: VideoInfo
) {

    /**
     * Suspends until regionFlow yields a value. name and subSection both join the video
     * screen name with the content type.
     */
    suspend fun track() {
        // A null contentType contributes an empty string to the joined name and subsection.
        val pageInfo = PageInfo(
            selectedRegion = viewModel.regionFlow.first().regionName,
            name = with(Utils) { Utils.ScreenName.VIDEO.and(contentInfo.contentType.orEmpty()) },
            section = Utils.ScreenName.VIDEO,
            subSection = with(Utils) { Utils.ScreenName.VIDEO.and(contentInfo.contentType.orEmpty()) }
        )
        viewModel.analyticsManager.sendVideoLinkClicksEvent(
            pageInfo,
            contentInfo,
            videoInfo
        )
    }
}
