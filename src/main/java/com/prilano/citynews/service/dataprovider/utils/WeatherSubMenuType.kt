package com.prilano.citynews.service.dataprovider.utils

/**
 * This enum class provides the values of "menu id".
 * WEATHER_CONDITIONS_FEED -> Weather Conditions Feed
 */
enum class WeatherSubMenuType(val menuId : Int) {
    /**
     * This id falls in the 800 range of MenuType.WEATHER.
     */
    WEATHER_CONDITIONS_FEED(801)
}
