/*
 * Forwards MediaPlayer completion to the delegate by setting adState to MediaEvent.COMPLETED and
 * ignores the player argument.
 */
package player.callbacks

import android.media.MediaPlayer
import com.prilano.android.core.brightcove.video.player.delegate.BrightCoveDelegate
import player.events.MediaEvent

class CompletionListener(
    val delegate: BrightCoveDelegate

) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer?) {
        delegate.adState.value = MediaEvent.COMPLETED
    }
}
