package com.prilano.citynews.service.dataprovider.utils

/**
 * This enum class provides the value of "menu id".
 * TRAFFIC_FEED -> Traffic Feed
 */
enum class TrafficSubMenuType (val menuId:Int) {
    /**
     * This id falls in the 400 range of MenuType.TRAFFIC.
     */
    TRAFFIC_FEED(401)

}
