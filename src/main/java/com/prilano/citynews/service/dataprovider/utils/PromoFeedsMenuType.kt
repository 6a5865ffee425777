package com.prilano.citynews.service.dataprovider.utils

/**
 * This enum class provides the values of "menu id".
 * PROMO_FEEDS -> Promo Feeds menu id
 */

enum class PromoFeedsMenuType(val menuId: Int){
    /**
     * This id falls in the 900 range of MenuType.PROMO_FEEDS.
     */
    PROMO_FEEDS(901)
}
