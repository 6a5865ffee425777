package com.prilano.citynews.service.dataprovider.utils

/**
 * This enum class provides the values of "menu id".
 * FEED_AUDIO -> Feed Audio
 * ON_AIR -> On Air
 * LIGHT_ICON -> Light Downward Blue Arrow Icon
 * DARK_ICON -> Dark Downward Blue Arrow Icon
 * BLACK_RADIO_LOGO -> Black Radio Logo
 * WHITE_RADIO_LOGO -> White Radio Logo
 * AUDIO_LISTING -> Listening Option
 * COMING_UP -> Coming up text
 * LIVE_RADIO_ICON -> Live Radio Icon
 */
enum class AudioSubMenuType(val menuId : Int) {
    /**
     * These ids are Int and run from 301 to 309, inside the 300 range of MenuType.AUDIO.
     */
    FEED_AUDIO(301),
    ON_AIR(302),
    LIGHT_ICON(303),
    DARK_ICON(304),
    BLACK_RADIO_LOGO(305),
    WHITE_RADIO_LOGO(306),
    AUDIO_LISTING(307),
    COMING_UP(308),
    LIVE_RADIO_ICON(309)
}
