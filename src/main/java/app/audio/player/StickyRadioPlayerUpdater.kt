package app.audio.player

import app.audio.AudioStream
import app.audio.Image2
import com.prilano.citynews.service.dataprovider.domain.datastore.keyRadioBarCloseButton
import com.prilano.citynews.service.dataprovider.domain.datastore.keyStickyRadioPlayer
import kotlinx.coroutines.flow.first

class StickyRadioPlayerUpdater(private val viewModel: AudioViewModel) {
    suspend fun update() {
            val title = viewModel.showNameState.value
            val logo = viewModel.radioBarStyle.logo
            val menuItem = viewModel.radioMenuItem
            // Requires radioMenuItem to be set first, or !! throws. The stream URL comes from the
            // COMING_UP entry.
            val url = menuItem?.menuNavigationShowUrl!!
            val info = viewModel.lastTitle
            viewModel.mediaPlayerService.setAudioStream(
                AudioStream(title = title, logo = logo, url = url, about = Image2(info))
            )
            // Reads the stored flag once. It counts as false when unset.
            val defaultPlayerHidden = viewModel.dataStore.getData(keyStickyRadioPlayer, false).first()
            // The close-button flag is written only when the sticky player is not hidden.
            if (!defaultPlayerHidden) {
                viewModel.dataStore.putData(keyRadioBarCloseButton, true)
            }

    }
}
