package command

import app.audio.Command

/** Tells the player that a live-radio widget was taken off the home screen. */
object WidgetDeleted : Command() {
    override fun toString(): String = "WidgetDeleted"
}
