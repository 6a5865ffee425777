/*
 * Handles a tap on a video or live stream on the video screen. It builds analytics content and
 * video info from the item, sends the link-click event in the view model scope, then opens the
 * player with a pre-roll ad built from the stored ad config and the current region URL. Each of
 * the three steps branches on the same item types: Livestream247, VideoItem and OtherLivestream.
 */
package app.ads

import androidx.lifecycle.viewModelScope
import app.labels.AnalyticsLabels
import com.prilano.citynews.feature.navigation.navargs.VideoPlayerNavArgs
import com.prilano.citynews.feature.video.VideoFragment
import com.prilano.citynews.service.analytics.ContentInfo
import com.prilano.citynews.service.analytics.VideoInfo
import com.prilano.citynews.service.dataprovider.domain.model.VideoItem
import com.prilano.citynews.service.dataprovider.domain.model.video.livestream.Livestream247
import com.prilano.citynews.service.dataprovider.domain.model.video.livestream.OtherLivestream
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import formatting.DateFormatter

internal suspend fun launchVideo(fragment: VideoFragment, videoData: Any) {
    val vm = fragment.viewModel
    val contentInfo = when (videoData) {
        is Livestream247 -> {
            // When videoCms or its id is null, toString yields the text "null" rather than a null
            // cMSID.
            val pageId = videoData.videoCms?.id.toString()
            val action = videoData.title
            val label = videoData.date?.let(DateFormatter::formatDate)
            ContentInfo(contentName = action, contentType = "live stream", publishedDate = label, cMSID = pageId)
        }
        is VideoItem -> {
            val pageId = videoData.id
            val action = videoData.title
            val label = videoData.datetime?.let(DateFormatter::formatDate)
            ContentInfo(contentName = action, contentType = "latest videos", publishedDate = label, cMSID = pageId)
        }
        is OtherLivestream -> {
            val item = videoData.video
            val pageId = item?.videoCms?.id.toString()
            val action = item?.title
            // Unlike the other branches, formatDate is called even when the item or its date is
            // null, so the formatter receives null.
            val label = DateFormatter.formatDate(item?.date)
            ContentInfo(contentName = action, contentType = "live stream", publishedDate = label, cMSID = pageId)
        }
        else -> TODO("Unknown class implemented")
    }

    val videoInfo = when (videoData) {
        is Livestream247 -> {
            val action = videoData.title
            val pageId = videoData.videoCms?.id.toString()
            // Live streams pass dateModified as the publish date here, while their ContentInfo
            // above used date.
            val label = AnalyticsLabels.buildAnalyticsLabel(
                videoLabel = videoData.title,
                contentId = videoData.videoCms?.id.toString(),
                keyword = "live stream",
                datePub = videoData.dateModified,
                duration = videoData.duration.toString()
            )
            // The third argument 1 is passed only for live streams; the VideoItem branch leaves it
            // at the constructor default.
            VideoInfo(pageId, action, 1, videoMetadata = label)
        }
        is VideoItem -> {
            val action = videoData.title
            val pageId = videoData.id
            val label = AnalyticsLabels.buildAnalyticsLabel(
                videoLabel = videoData.title,
                contentId = videoData.id,
                keyword = "latest videos",
                datePub = videoData.datetime,
                duration = videoData.duration.toString()
            )
            VideoInfo(pageId, action, videoMetadata = label)
        }
        is OtherLivestream -> {
            val item = videoData.video
            val pageId = item?.videoCms?.id.toString()
            val action = item?.title
            val label = AnalyticsLabels.buildAnalyticsLabel(
                videoLabel = item?.title,
                contentId = item?.videoCms?.id.toString(),
                keyword = "live stream",
                datePub = item?.dateModified,
                duration = item?.duration.toString()
            )
            VideoInfo(pageId, action, 1, videoMetadata = label)
        }
        else -> TODO("Unknown class implemented")
    }

    // Tracking runs in its own coroutine, so the navigation below does not wait for it, and it
    // continues in the view model scope after this function returns.
    vm.viewModelScope.launch {
        VideoLinkClickTracker(vm, contentInfo, videoInfo).track()
    }

    when (videoData) {
        is Livestream247 -> {
            val vid = videoData.videoCms?.id.toString()
            // vm.ad is the config stored by trackPageViews; if none has arrived yet, adUnitId is
            // null.
            val page = VideoPlayerNavArgs.PreRollVideoAd(vm.ad?.adUnitId, videoData.title)
            // The thumbnail is the first CMS image URI, or null when there are no images.
            val cms = videoData.videoCms?.images?.firstOrNull()?.uri
            // regionFlow.first() suspends until a region is available, then the player gets that
            // region's URL.
            VideoFragment.startVideoPlayer(fragment, VideoPlayerNavArgs(vid, thumbnail = cms, isLive = true, videoAd = page, regionUrl = vm.regionFlow.first().regionUrl))
        }
        is VideoItem -> {
            val vid = videoData.id
            val cms = videoData.thumbnail
            // Only on-demand videos pass a duration to the pre-roll ad, and they leave isLive at
            // its default.
            val page = VideoPlayerNavArgs.PreRollVideoAd(vm.ad?.adUnitId, videoData.title, videoData.duration)
            VideoFragment.startVideoPlayer(fragment, VideoPlayerNavArgs(vid, thumbnail = cms, videoAd = page, regionUrl = vm.regionFlow.first().regionUrl))
        }
        is OtherLivestream -> {
            val vid = videoData.video?.videoCms?.id.toString()
            val cms = videoData.video?.videoCms?.images?.firstOrNull()?.uri
            val page = VideoPlayerNavArgs.PreRollVideoAd(vm.ad?.adUnitId, videoData.video?.title)
            VideoFragment.startVideoPlayer(fragment, VideoPlayerNavArgs(vid, thumbnail = cms, isLive = true, videoAd = page, regionUrl = vm.regionFlow.first().regionUrl))
        }
        else -> TODO("Unknown class implemented")
    }
}
