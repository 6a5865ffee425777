package app.audio.player

import app.audio.AudioStream
import app.audio.Image
import com.prilano.citynews.R
import ui.LastRadioBar
import com.prilano.citynews.service.dataprovider.domain.datastore.keyRadioBarCloseButton
import com.prilano.citynews.service.dataprovider.domain.datastore.keyStickyRadioPlayer
import kotlinx.coroutines.flow.first

class StickyRadioPlayerUpdater(private val viewModel: AudioViewModel) {
    suspend fun update() {
            val title = viewModel.showNameState.value
            val logo = LastRadioBar.logo
            val menuItem = viewModel.radioMenuItem
            // Requires radioMenuItem to be set first, or !! throws. The stream URL comes from the
            // FEED_AUDIO entry.
            val url = menuItem?.menuNavigationShowUrl!!
            val info = viewModel.lastTitle
            // The bar's logo, else the live-radio icon whose URL lastTitle holds.
            viewModel.mediaPlayerService.play(
                AudioStream(0, title, "", url, logo ?: Image(info), R.drawable.ic_radio_notification)
            )
            // Reads the stored flag once. It counts as false when unset.
            val defaultPlayerHidden = viewModel.dataStore.getData(keyStickyRadioPlayer, false).first()
            // The close-button flag is written only when the sticky player is not hidden.
            if (!defaultPlayerHidden) {
                viewModel.dataStore.putData(keyRadioBarCloseButton, true)
            }

    }
}
