package ui

import app.audio.Image
import app.player.PlaybackState

/**
 * Content of the sticky radio bar: the show or item title, its image, the subtitle (the live label
 * or the item's description), whether it is the live stream, and the player's state.
 */
data class RadioBarState(
    val title: String,
    val image: Image,
    val subtitle: String,
    val isLive: Boolean,
    val playbackState: PlaybackState,
) {
    companion object {
        /** The bar's last content, shared by all screens. */
        val style = LastRadioBar

        fun create(title: String, image: Image, subtitle: String, isLive: Boolean, playbackState: PlaybackState) =
            RadioBarState(title, image, subtitle, isLive, playbackState)
    }
}
