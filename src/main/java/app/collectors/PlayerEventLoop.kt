package app.collectors

import com.prilano.android.core.radio.player.AudioPlayerService
import com.prilano.android.core.radio.player.data.AudioPlayerState
import kotlinx.coroutines.CoroutineScope

class PlayerEventLoop(private val service: AudioPlayerService) {

    /**
     * Every command from AudioPlayerState.commands is applied to the service by kind 0.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        AudioPlayerState.commands.collect(EventCollector(service, 0))
    }

}
