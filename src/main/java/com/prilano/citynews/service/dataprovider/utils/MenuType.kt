package com.prilano.citynews.service.dataprovider.utils

/**
 * This enum class provides the value of "menu id"
 * TOP_STORIES -> Top Stories Menu Item, Has submenu
 * VIDEO -> Video Menu Item, Has submenu
 * AUDIO -> Audio Menu Item, Has submenu
 * TRAFFIC -> Traffic Menu Item
 * MORE -> More Menu Item, Has submenu
 * SETTINGS -> Settings Menu Item
 * WEATHER -> Weather Menu Item, Has submenu
 * PROMO_FEEDS -> Promo feeds Menu Item, Has submenu
 */

enum class MenuType(val menuId : String){
    /**
     * These ids are Strings, unlike most submenu ids, and each submenu id falls inside its
     * parent's hundred range.
     */
    TOP_STORIES("100"),
    VIDEO("200"),
    AUDIO("300"),
    TRAFFIC("400"),
    MORE("500"),
    SETTINGS("600"),
    WEATHER("800"),
    PROMO_FEEDS("900")
}
