package player.events

/**
 * What the player screen plays: the Brightcove video of the account (its policy key for the
 * Playback API), whether it is live, the pre-roll ad's parameters, and how it plays.
 */
data class PlaybackArgs(
    val videoId: String,
    val accountId: String,
    val policyId: String?,
    val isLive: Boolean,
    val adParams: AdParams,
    val autoPlay: Boolean = true,
    val muted: Boolean = false,
    val hideControls: Boolean = false,
    val adControlsHidden: Boolean = false,
    val castEnabled: Boolean = true,
)
