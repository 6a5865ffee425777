/*
 * Reacts to cast-session events for the delegate, with the constructor's argument order choosing
 * the kind. Kind 0 logs the start and pushes an ErrorEvent wrapping CastNotAllowedException into
 * adState when args.castEnabled is false. Kind 1 shows the ad controls only when args does not
 * hide them and nothing is playing.
 */
package player.callbacks

import android.util.Log
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.prilano.android.core.brightcove.video.player.delegate.BrightCoveDelegate
import player.errors.CastNotAllowedException
import player.events.ErrorEvent
import player.events.PlaybackArgs

class CastSessionListener private constructor(
    val kind: Int,
    val args: PlaybackArgs,
    val delegate: BrightCoveDelegate,

    ) : EventListener {

    constructor(args: PlaybackArgs, delegate: BrightCoveDelegate) : this(0, args, delegate)

    /**
     * The order of the arguments alone picks kind 1 over kind 0, so swapping them at a call site
     * changes the behaviour.
     */
    constructor(delegate: BrightCoveDelegate, args: PlaybackArgs) : this(1, args, delegate)

    override fun processEvent(event: Event) {

        when (kind) {
            0 -> {
                Log.i("Cast session", "started")
                if (!args.castEnabled) {
                    delegate.adState.value = ErrorEvent(CastNotAllowedException())
                }
            }

            else -> delegate.setAdControlsVisible(!args.adControlsHidden && !delegate.isPlaying)
        }
    }
}
