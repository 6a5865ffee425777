/*
 * Builds the screen-name strings used for analytics by joining path segments with the String
 * extension below. Names start from the CITY_NEWS root and nest through parent values, so
 * AUDIO_SHOWS resolves to "citynews : listen : shows". The derived names are lazy, so each one is
 * built on first read and then reused.
 */
package com.prilano.citynews.service.analytics

object Utils {

    /**
     * Joins the receiver and the argument with " : ", so "citynews".and("homepage") yields
     * "citynews : homepage".
     */
    fun String.and(s: String): String {
        return "$this : $s"
    }

    object ScreenName {
        const val CITY_NEWS = "citynews"
        val TOP_STORIES: String by lazy { CITY_NEWS.and("homepage") }
        val TOP_STORIES_DETAIL: String by lazy { CITY_NEWS.and("article") }
        val VIDEO: String by lazy { CITY_NEWS.and("watch") }
        /**
         * Unlike the lazy names, these three constants carry no "citynews" prefix.
         */
        const val VIDEO_LATEST_VIDEO = "latest videos"
        const val VIDEO_LIVE_STREAM = "live stream"
        val AUDIO: String by lazy { CITY_NEWS.and("listen") }
        val AUDIO_SHOWS: String by lazy { AUDIO.and("shows") }
        const val AUDIO_LIVE_STREAM = "live"
        val MORE: String by lazy { CITY_NEWS.and("more") }
        val TRAFFIC: String by lazy { CITY_NEWS.and("traffic") }
        val WEATHER: String by lazy { CITY_NEWS.and("weather") }
        val BOOKMARK: String by lazy { CITY_NEWS.and("bookmark") }
        val BOOKMARK_SAVED_STORIES: String by lazy { BOOKMARK.and("saved stories") }
        val SETTING: String by lazy { CITY_NEWS.and("settings") }
        val SETTING_NOTIFICATIONS: String by lazy { SETTING.and("notifications") }
        val SETTING_CHANGE_REGION: String by lazy { SETTING.and("region") }
        val SETTING_CHANGE_THEME: String by lazy { SETTING.and("theme") }
        val SETTING_FONT_SIZE: String by lazy { SETTING.and("font size") }
    }
}
