package audio

import app.audio.Command

/**
 * Stops the player and ends its session.
 */
object StopCommand : Command() {
    override fun toString(): String = "StopCommand"
}
