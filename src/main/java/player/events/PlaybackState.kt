package player.events

/** What the video player is doing. */
enum class PlaybackState {
    NONE,
    IDLE,
    LOADING,
    LOADED,
    STARTED,
    PAUSED,
    STOPPING,
}
