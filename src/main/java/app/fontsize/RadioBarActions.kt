package app.fontsize

import androidx.lifecycle.viewModelScope
import app.audio.AudioStream
import app.bookmarks2.RadioViewModel
import com.prilano.citynews.service.dataprovider.domain.datastore.keyRadioBarCloseButton
import kotlinx.coroutines.launch

// What the player card and control bar of every FontSizeFragment ask of the screen's RadioViewModel.

/**
 * The live stream the radio bar last built from the audio menu, or null before the first menu.
 */
val RadioViewModel.lastStream: AudioStream?
    get() = runCatching { playbackState }.getOrNull()

/**
 * The user closed the player: playback stops, the player is hidden and the radio bar stays closed
 * (the close-button flag the sticky-player job reads: set when the radio starts with the sticky player off).
 */
fun RadioViewModel.closePlayer() {
    resetPlayer()
    viewModelScope.launch { dataStore.putData(keyRadioBarCloseButton, false) }
}

/**
 * The expanded control bar went back to the card. Whether the bar is expanded lives in the screen's
 * composition, so the player itself keeps playing unchanged.
 */
fun RadioViewModel.collapsePlayer() {
    mediaPlayerService.setPlayerVisible(true)
}
