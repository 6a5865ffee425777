package app.topstories

import com.prilano.citynews.service.dataprovider.domain.model.Menu
import com.prilano.citynews.service.dataprovider.utils.AudioSubMenuType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each audio menu gives the top stories its live radio entry (FEED_AUDIO); a menu without one
 * clears it.
 */
class AudioMenuItemCollector(private val viewModel: TopStoriesViewModel) : FlowCollector<Menu?> {
    override suspend fun emit(value: Menu?) {
        viewModel.feedAudioItem =
            value?.subMenuItems?.firstOrNull { it.menuItemId == AudioSubMenuType.FEED_AUDIO.menuId }
    }
}
