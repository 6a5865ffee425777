/*
 * Seeks the delegate's video view by BrightCoveDelegate.TIMEOUT_MILLIS from the player's current
 * position. Kind 0 jumps back, clamped at 0, and any other kind jumps forward, clamped at
 * delegate.videoDuration. Nothing happens when delegate.videoView is null.
 */
package player.callbacks

import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.prilano.android.core.brightcove.video.player.delegate.BrightCoveDelegate

class SeekClickListener(
    val delegate: BrightCoveDelegate,
    val player: BrightcoveExoPlayerVideoView,
    val kind: Int
) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View?) {
        when (kind) {
            0 -> {
                // Example: at position 3000 with a step of 5000 the target is max(0, -2000) = 0.
                delegate.videoView?.seekTo(
                    maxOf(
                        0L,
                        player.currentPositionLong - BrightCoveDelegate.TIMEOUT_MILLIS,
                    )
                )
            }

            else -> {
                delegate.videoView?.seekTo(
                    minOf(
                        delegate.videoDuration,
                        player.currentPositionLong + BrightCoveDelegate.TIMEOUT_MILLIS,
                    )
                )
            }
        }
    }
}
