package player.events

/** The pre-roll ad tag's parameters: custom targeting, video, ad unit, page URL and show. */
data class AdParams(
    val custParams: String?,
    val videoId: String,
    val iu: String?,
    val regionURL: String?,
    val showName: String,
)
