package advertising.feed

import com.google.android.gms.ads.AdSize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Represents an advertisement entry of a screen.
 */
@Serializable
@SerialName("com.prilano.advertising.feed.v1.Ad")
data class Ad2(
    /**
     * Ad format type.
     */
    val type: String? = null,
    /**
     * Whether the ad is clickable.
     */
    val clickable: Boolean? = false,
    var cap: Int = 100,
    val frequency: Int = 0,
    /** The targeting call the screen makes when this config is loaded; absent in most configs. */
    val targettingEndpoint: TargetingEndpoint? = null
) {
    /**
     * Transient fields are never encoded and come back as these defaults after decoding.
     */
    @Transient
    var impressions: Int = 0

    @Transient
    var trackers: List<Any>? = null

    /**
     * Skipped by serialization, so reading it on a decoded instance before assigning it throws.
     */
    @Transient
    lateinit var adUnitId: String

    @Transient
    var landingUrl: String? = null

    /** Banner sizes to request. The feed names none, so a banner keeps the view's own sizing. */
    @Transient
    var sizes: List<AdSize>? = null

    /** The ad's key: its type, the name of its slot size in the feed. */
    fun key(): String? = type

    init {
        // A zero cap falls back to the default cap.
        if (cap == 0) {
            cap = 100
        }
    }

    companion object {
        fun isStandardType(type: String?): Boolean =
            !type.isNullOrEmpty() && type == STANDARD

        /**
         * Null or empty input always yields false; matching is exact and case-sensitive.
         */
        fun isNativeType(type: String?): Boolean = !type.isNullOrEmpty() && (
                type == NATIVE_MULTI || type == NATIVE_CONTENT || type == NATIVE_INSTALL
                )

        const val STANDARD = "standard"
        const val NATIVE_MULTI = "native_multi"
        const val NATIVE_INSTALL = "native_install"
        const val NATIVE_CONTENT = "native_content"
    }
}
