package audio

import app.audio.Command

/**
 * Pauses the player (the session stays, so playback can resume); sent before a video opens.
 */
object PauseCommand : Command() {
    override fun toString(): String = "PauseCommand"
}
