/*
 * Reacts to each emitted video menu by loading its live-stream schedule and its video feed, then
 * publishing the results into the view model's livestream and feed state flows. Both loads are
 * started with async in the given scope before either is awaited, so they run together, but the
 * live result is handled first. A null menu, or a menu lacking one of the submenu items, leaves
 * the matching state untouched. The feed path dedupes and converts the videos, then combines them
 * with the ad config flow and hands each pair to VideoWithAdsLambda.
 */
package app.ads

import app.remote.AdPageType
import app.utils.TimeUtils
import com.prilano.citynews.service.dataprovider.domain.model.Menu
import com.prilano.citynews.service.dataprovider.domain.model.VideoItem
import com.prilano.citynews.service.dataprovider.domain.model.VideoWithAd
import ads.AdItem
import com.prilano.citynews.service.dataprovider.domain.model.video.VideosFeedResponse
import com.prilano.citynews.service.dataprovider.domain.model.video.livestream.LiveStreamSchedule
import com.prilano.citynews.service.dataprovider.utils.Result
import com.prilano.citynews.service.dataprovider.utils.VideoSubMenuType
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf

internal class MenuCollector(
    val viewModel: VideoViewModel,
    val scope: CoroutineScope
) : FlowCollector<Menu?> {

    override suspend fun emit(value: Menu?) {
        handleMenu(value)
    }

    suspend fun handleMenu(menu: Menu?) {

        if (menu == null) return

        // If subMenuItems is null or no item carries the live id, no schedule load starts and
        // livestreamState keeps its previous value.
        val liveMenuItem = menu.subMenuItems?.firstOrNull { it.menuItemId == VideoSubMenuType.LIVE_VIDEO.menuId }
        var liveDeferredTask: Deferred<Any?>? = null
        if (liveMenuItem != null) {
            liveDeferredTask = scope.async { viewModel.loadLiveStreamSchedule(liveMenuItem) }
        }


        val feedMenuItem = menu.subMenuItems?.firstOrNull { it.menuItemId == VideoSubMenuType.FEED_VIDEO.menuId }
        var feedDeferredTask: Deferred<Any?>? = null
        if (feedMenuItem != null) {
            feedDeferredTask = scope.async { viewModel.videoRepository.getVideoFeed(feedMenuItem.menuNavigationShowUrl)
            }
        }

        if (liveDeferredTask != null) {
            // Because live is awaited first, the feed's loading state is only set after the
            // schedule arrives, even if the feed finished earlier.
            when (val liveResult = liveDeferredTask.await()) {
                is Result.Error -> viewModel.livestreamState.value = LiveStreamUnavailable
                is Result.Success<*> -> {

                    val schedule = liveResult.data as LiveStreamSchedule

                    val currentLive247 = schedule.livestream247

                    // Scheduled livestreams other than the 24/7 one
                    val otherLives = schedule.otherLivestreams?.filter {
                        // Drops the 24/7 stream from the list; an entry with a null id is also
                        // dropped when the 24/7 id is null, since null != null is false.
                        it.video?.videoCms?.id != currentLive247?.videoCms?.id
                    }
                    // First one whose start/end window contains the current time
                    val normalLives = otherLives?.firstOrNull {
                        val now = Calendar.getInstance().time
                        val start = it.startTime?.let { it1 -> TimeUtils.parseDate(it1) }
                        val end = it.endTime?.let { it1 -> TimeUtils.parseDate(it1) }
                        // Both bounds must parse and now must lie strictly between them, so a
                        // stream with a missing or unparsable time is skipped.
                        start != null && end != null && now.after(start) && now.before(end)
                    }

                    viewModel.livestreamState.value = LiveStreamContent(currentLive247, normalLives)
                }
            }
        }

        if (feedDeferredTask != null) {
            viewModel.feedState.value = VideoFeedLoading
            when (val feedResult = feedDeferredTask.await()) {
                is Result.Error -> viewModel.feedState.value = VideoFeedUnavailable
                is Result.Success<*> -> {
                    val videoFeed = feedResult.data as VideosFeedResponse
                    if (videoFeed.items.isEmpty()) viewModel.feedState.value = VideoFeedUnavailable
                    else {

                        // distinctBy keeps the first video for each id, so ids 5, 7, 5 become 5,
                        // 7; timeAgo is then written onto those same video objects.
                        val flowOfItems = flowOf(videoFeed.items.distinctBy { it.video.id }
                            .map {
                                it.video.timeAgo = TimeUtils.timeAgo(viewModel.application.baseContext, it.video.time)
                                it.video
                            }
                            .map { VideoItem.Factory().invoke(it) })


                        // regionFlow.first() suspends until a region is available; Locale.ROOT
                        // keeps the lowercasing independent of the device language.
                        val configFlow = viewModel.advertisingIds
                            .fetchConfigMapFlow(
                                AdPageType.VIDEO.value,
                                viewModel.regionFlow.first().regionName.lowercase(
                                    Locale.ROOT
                                )
                            )

                        @Suppress("UNCHECKED_CAST")
                        val withAds = VideoWithAdsLambda(viewModel, null) as suspend (List<VideoWithAd>, Map<Int, AdItem?>?) -> Unit
                        combine(flowOfItems, configFlow, withAds).collect()
                    }
                }
            }
        }
    }
}
