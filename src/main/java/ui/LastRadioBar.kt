package ui

import app.audio.Image
import app.player.PlaybackState

/**
 * What the sticky radio bar last showed, shared by every screen's RadioViewModel.
 */
object LastRadioBar {
    const val LIVE_LABEL = "LIVE"

    /** "Up next: <show> at <time>", shown as the subtitle of a live stream. */
    var upNextText: String = ""

    var title: String = ""
    var logo: Image? = null
    var subtitle: String = ""
    var isLive: Boolean = false
    var playbackState: PlaybackState = PlaybackState.CLOSED

    fun update(title: String, logo: Image, subtitle: String, isLive: Boolean, playbackState: PlaybackState) {
        this.title = title
        this.logo = logo
        this.subtitle = subtitle
        this.isLive = isLive
        this.playbackState = playbackState
    }
}
