package app.player

/**
 * What the audio player is doing, as the radio bar and the episode lists show it.
 */
enum class PlaybackState {
    CLOSED,
    LOADING,
    PLAYING,
    PAUSED
}
