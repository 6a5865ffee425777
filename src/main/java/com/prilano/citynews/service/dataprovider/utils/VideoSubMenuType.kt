package com.prilano.citynews.service.dataprovider.utils

/**
 * This enum class provides the values of "menu id".
 * FEED_VIDEO -> Video
 * LIVE_VIDEO -> Live Video
 */
enum class VideoSubMenuType(val menuId : Int) {
    /**
     * These ids fall in the 200 range of MenuType.VIDEO.
     */
    FEED_VIDEO(201),
    LIVE_VIDEO(202)
}
