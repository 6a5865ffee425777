package player.events

/** The last quarter of the video the playhead has passed. */
enum class ProgressMilestone {
    PERCENT_0,
    PERCENT_25,
    PERCENT_50,
    PERCENT_75,
    PERCENT_100,
}
