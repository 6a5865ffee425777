package player.events

/** Whether the video player is buffering. */
enum class LoadingStatus {
    NONE,
    ACTIVE,
    INACTIVE,
}
