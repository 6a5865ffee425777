/*
 * Once the media is prepared, starts playback through the delegate's view if args.autoPlay is set,
 * then enables the controller unless args.hideControls is set. When the controls are hidden it
 * also applies args.muted; otherwise the mute state is left as it is.
 */
package player.callbacks

import android.media.MediaPlayer
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.prilano.android.core.brightcove.video.player.delegate.BrightCoveDelegate
import player.events.PlaybackArgs

class PreparedListener(
    val args: PlaybackArgs,
    val delegate: BrightCoveDelegate,
    val player: BrightcoveExoPlayerVideoView,

    ) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(p0: MediaPlayer?) {
        if (args.autoPlay) {
            delegate.videoView?.start()
        }
        val enable = !args.hideControls
        player.brightcoveMediaController.setShowControllerEnable(enable)
        if (!enable) {
            delegate.updateMuted(args.muted)
        }
    }
}
