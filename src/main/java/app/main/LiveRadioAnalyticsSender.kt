/*
 * Sends one analytics event for the live radio stream on each call, with true marking a start and
 * false a pause. The page info carries the selected region's name and the top-stories screen name
 * in all three screen fields.
 */
package app.main

import com.prilano.citynews.service.analytics.AudioInfo
import com.prilano.citynews.service.analytics.PageInfo
import com.prilano.citynews.service.analytics.Utils
import kotlinx.coroutines.flow.first

class LiveRadioAnalyticsSender(private val viewModel: MainViewModel) {

    suspend operator fun invoke(data: Boolean) {
        val audioInfo = AudioInfo("Live Radio")
        // Exactly one of the two counters is 1 and the other is null. For example, false gives
        // audioStarts null and audioPause 1.
        audioInfo.audioStarts = if (data) 1 else null
        audioInfo.audioPause = if (!data) 1 else null
        audioInfo.audioCategory = "live"
        val liveRadio = viewModel.analyticsManager
        // first() suspends until the selected-region flow emits, then takes that single value.
        val selectedRegion =
            viewModel.selectedRegionFlow.first().regionName
        val topStories = Utils.ScreenName.TOP_STORIES
        liveRadio.sendAudioLinkClicksEvent(
            PageInfo(
                selectedRegion,
                topStories,
                topStories,
                topStories
            ), audioInfo
        )
    }
}
