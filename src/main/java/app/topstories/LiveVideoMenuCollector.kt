/*
 * Handles each emitted menu by finding its live-video submenu item, loading that item's live
 * stream schedule through the view model, and pushing the schedule's round-the-clock video CMS
 * data, or null on error, into the view model's liveStreamVideo flow.
 */
package app.topstories

import com.prilano.citynews.service.dataprovider.domain.model.Menu
import com.prilano.citynews.service.dataprovider.domain.model.video.livestream.LiveStreamSchedule
import com.prilano.citynews.service.dataprovider.utils.Result
import com.prilano.citynews.service.dataprovider.utils.VideoSubMenuType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector

class LiveVideoMenuCollector(
    private val viewModel: TopStoriesViewModel,
    private val scope: CoroutineScope,
) : FlowCollector<Menu?> {
    override suspend fun emit(value: Menu?) {
        handleMenu(value)
    }

    private suspend fun handleMenu(menu: Menu?) {
        // A null menu, or one without a live-video submenu item, emits nothing, so liveStreamVideo
        // keeps its previous value.
        if (menu == null) return
        val liveVideo = menu.subMenuItems?.firstOrNull {
            it.menuItemId == VideoSubMenuType.LIVE_VIDEO.menuId
        } ?: return

        // Awaiting straight away keeps emit suspended until the schedule loads, so the next menu
        // is not handled before this one finishes.
        val result = scope.async {
            viewModel.loadLiveStreamSchedule(liveVideo)
        }.await()

        when (result) {
            is Result.Error -> viewModel.liveStreamVideo.emit(null)
            is Result.Success -> {
                val schedule = result.data as LiveStreamSchedule
                // A missing 24/7 stream or video CMS returns without emitting, unlike an error,
                // which emits null.
                val videoCms = schedule.livestream247?.videoCms ?: return
                viewModel.liveStreamVideo.emit(videoCms)
            }
            else -> {}
        }
    }
}
