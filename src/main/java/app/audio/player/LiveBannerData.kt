/*
 * Live banner text: the current title, the next title and its time, each optional.
 */
package app.audio.player

data class LiveBannerData(
    val title: String? = null,
    val nextTitle: String? = null,
    val nextAt: String? = null
)
