package app.audio.player

/**
 * What the player page asks of the player.
 */
sealed interface AudioEvent {
    /** Pause while playing, play otherwise. */
    data object PlayPause : AudioEvent

    /** Back by the item's seek increment. */
    data object Rewind : AudioEvent

    /** To the given position. */
    data class SeekTo(val positionMs: Long) : AudioEvent
}
