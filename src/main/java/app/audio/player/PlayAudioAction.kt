/*
 * Handles a play tap on an audio entry. If that audio is already playing, it sends a play/pause
 * toggle to the player's audio controller. Otherwise it starts playback in the view model's
 * coroutine scope.
 */
package app.audio.player

import androidx.lifecycle.viewModelScope
import com.prilano.android.core.radio.player.data.TogglePlayPauseCommand
import com.prilano.citynews.service.dataprovider.domain.model.audio.Audio
import kotlinx.coroutines.launch

class PlayAudioAction(
    private val player: AudioViewModel
) : (String, String, String, String, Audio) -> Unit {
    override fun invoke(
        name: String,
        image: String,
        desc: String,
        url: String,
        audio: Audio
    ) {
        if (audio.isPlaying) {
            player.mediaPlayerService.audioController.dispatch(TogglePlayPauseCommand)
        } else {
            player.viewModelScope.launch {
                // startPlayback takes the description before the url and the image last, unlike
                // the order of this method's parameters.
                player.startPlayback(name, desc, url, image)
            }
        }
    }
}
