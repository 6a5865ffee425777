package player.callbacks

import com.prilano.android.core.brightcove.video.player.delegate.BrightCoveDelegate
import player.events.MediaEvent

class ControlClickListener(
    val delegate: BrightCoveDelegate,
    val kind: Int,
) : android.view.View.OnClickListener {

    /**
     * Kind 0 toggles mute from the current muted. Every other kind reports a click through
     * adState.
     */
    override fun onClick(v: android.view.View?) {

        when (kind) {
            0 -> delegate.updateMuted(!delegate.muted)
            else -> delegate.adState.value = MediaEvent.CLICKED
        }

    }
}
