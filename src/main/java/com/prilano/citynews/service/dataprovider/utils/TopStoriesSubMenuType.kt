package com.prilano.citynews.service.dataprovider.utils

/**
 * This enum class provides value of "menu id".
 * AFTS -> Audio for this site
 *
 */
enum class TopStoriesSubMenuType (val menuId:String){

    /**
     * This id is a String, like MenuType's, in the 100 range.
     */
    AFTS_FEED("101")
}
