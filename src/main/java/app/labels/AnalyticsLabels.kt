package app.labels

/**
 * Labels the analytics events carry.
 */
object AnalyticsLabels {
    /**
     * A video's metadata label: its title, content id, the kind of video ("live stream", "latest
     * videos"), publish date and duration, joined by " | " with "na" for what is unknown (the
     * separator and placeholder of the page's device information).
     */
    fun buildAnalyticsLabel(
        videoLabel: String?,
        contentId: String?,
        keyword: String?,
        datePub: String?,
        duration: String?,
    ): String = listOf(videoLabel, contentId, keyword, datePub, duration)
        .joinToString(" | ") { if (it.isNullOrEmpty() || it == "null") "na" else it }
}
