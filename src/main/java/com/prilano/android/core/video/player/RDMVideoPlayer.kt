/*
 * Wraps a Brightcove playback delegate in a FrameLayout and exposes it to callers. Duration,
 * position, percentage and the state flows are all read from the nullable delegate, and fall back
 * to 0 or null while no delegate is set. releasePlayer uses the same delegate to tear down the ad
 * player, the video view and the picture-in-picture registration.
 */
package com.prilano.android.core.video.player

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.brightcove.player.pictureinpicture.PictureInPictureManager
import com.prilano.android.core.brightcove.video.player.delegate.BrightCoveDelegate
import kotlinx.coroutines.flow.StateFlow
import playercontrols.ThemeDefaults

class RDMVideoPlayer : FrameLayout {
    /**
     * While this is null, every getter returns 0 or null and releasePlayer does nothing.
     */
    var delegate: BrightCoveDelegate? = null

    constructor(context: Context, attr: AttributeSet?) : super(context, attr, 0)

    fun setPlayerControlsUiVisibility(controlsVisibilityChange: ThemeDefaults) {
        throw NullPointerException()
    }

    fun getTotalDuration(): Long {
        return delegate?.videoView?.durationLong ?: 0L
    }

    fun getCurrentProgress(): Long {
        return delegate?.videoView?.currentPositionLong ?: 0L
    }

    fun getCompletedPercentage(): Int = delegate?.calculateProgressPercent() ?: 0

    // Releases the ad and video players and detaches the host activity from picture-in-picture.
    fun releasePlayer() {
        delegate?.apply {
            // The players are released before their views are removed, so playback stops while the
            // view hierarchy still exists.
            this.adController?.playbackController?.player?.release()
            this.videoView?.videoDisplay?.playback?.destroyPlayer()
            this.videoView?.clear()
            this.videoView?.stopPlayback()
            this.videoView?.removeListeners()
            this.videoView?.removeAllViews()
            adViews = null
            // A parent context that is not an Activity becomes null through the safe cast instead
            // of throwing.
            PictureInPictureManager.getInstance().unregisterActivity(this.parent.context as? Activity)
            parent.removeAllViews()
        }
    }

    fun getPlaybackState(): StateFlow<*>? = delegate?.playbackState
    fun getBufferingState(): StateFlow<*>? = delegate?.bufferState
    /**
     * Named for seeking, but it returns the delegate's videoState flow.
     */
    fun getSeekingState(): StateFlow<*>? = delegate?.videoState
    /**
     * Returns the progress-percent flow rather than a completion flag.
     */
    fun getPlaybackCompletedState(): StateFlow<*>? = delegate?.progressPercent
}
