/*
 * Starts live radio playback from the selected submenu's show URL. When the sticky radio player
 * setting is off, which is also its default, it stores true under the radio bar close button key.
 */
package app.topstories

import app.audio.AudioStream
import app.audio.Image
import com.prilano.citynews.service.dataprovider.domain.datastore.keyRadioBarCloseButton
import com.prilano.citynews.service.dataprovider.domain.datastore.keyStickyRadioPlayer
import kotlinx.coroutines.flow.first

class StickyRadioBarUpdater(private val viewModel: TopStoriesViewModel) {
    suspend fun update() {
        // selectedSubMenu must already be set; if it is null, the !! throws before playback
        // starts.
        val streamUrl = viewModel.selectedSubMenu!!.menuNavigationShowUrl
        val stream = AudioStream(
            0,
            "Live Radio",
            "",
            streamUrl,
            Image("https://cdn.example/images/radio_logo_light.png",
               "https://cdn.example/images/radio_logo_light.png",
               "https://cdn.example/images/radio_logo_light.png",
               "https://cdn.example/images/radio_logo_light.png"),
            // drawable resource id
            2131231519,
        )
        // Playback starts before the setting is read, so the stored flag does not affect whether
        // the radio plays.
        viewModel.mediaPlayerService.play(stream)

        // Defaults to false when the key was never written, so the close button flag is then
        // stored.
        val stickyRadioPlayer = viewModel.appDataStore.getData(keyStickyRadioPlayer, false)
            .first()
        if (!stickyRadioPlayer) {
            viewModel.appDataStore.putData(keyRadioBarCloseButton, true)
        }
    }
}
