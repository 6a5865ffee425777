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
     * Suspends until regionFlow yields a value. previousScreen and subSection both join the video
     * screen name with the content type.
     */
    suspend fun track() {
        val pageInfo = PageInfo(
            region = viewModel.regionFlow.first().regionName,
            previousScreen = Utils.and(Utils.ScreenName.VIDEO, contentInfo.contentType),
            screenName = Utils.ScreenName.VIDEO,
            subSection = Utils.and(Utils.ScreenName.VIDEO, contentInfo.contentType)
        )
        viewModel.analyticsManager.sendVideoLinkClicksEvent(
            pageInfo,
            contentInfo,
            videoInfo
        )
    }
}
