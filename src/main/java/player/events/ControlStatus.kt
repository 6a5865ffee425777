package player.events

/** Whether the user is seeking (from seekTo until didSeekTo). */
enum class ControlStatus {
    NONE,
    ACTIVE,
    INACTIVE,
}
