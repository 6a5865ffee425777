package app.audio

/**
 * Commands about the playlist itself rather than the player.
 */
sealed class PlaybackCommand : Command() {
    /** The current item changed (posted by PlayerListener on every media item transition). */
    object Update : PlaybackCommand() {
        override fun toString(): String = "Update"
    }
}
