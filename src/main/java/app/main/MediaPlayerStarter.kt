/*
 * Sends a live-radio analytics event for each value of AudioController's play flag. collectLatest
 * cancels a send still running when a newer value arrives.
 */
package app.main

import app.audio.AudioController
import app.player.MediaPlayerService
import kotlinx.coroutines.flow.collectLatest

class MediaPlayerStarter(
    private val service: MediaPlayerService,
    private val viewModel: MainViewModel
) {

    suspend operator fun invoke() {
        AudioController.flagShared.collectLatest(LiveRadioAnalyticsSender(viewModel)::invoke)
    }
}
