package com.prilano.citynews.service.dataprovider.utils

/**
 * This enum class provides the values of "menu id".
 * GAS_PRICE_FEED -> Gas Prices Feed
 * CONTEST_FEED -> Contest Feed
 */
enum class MoreSubMenuType (val menuId:Int){
    /**
     * These ids fall in the 500 range of MenuType.MORE.
     */
    GAS_PRICE_FEED(501),
    CONTEST_FEED(502)

}
