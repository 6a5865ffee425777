package app.collectors

import com.prilano.android.core.radio.player.AudioPlayerService
import app.audio.AudioController
import kotlinx.coroutines.CoroutineScope

class PlayerEventLoop(private val service: AudioPlayerService) {

    /**
     * Every command from AudioController.commandQueue is applied to the service by kind 0.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        AudioController.commandQueue.collect(EventCollector(service, 0))
    }

}
