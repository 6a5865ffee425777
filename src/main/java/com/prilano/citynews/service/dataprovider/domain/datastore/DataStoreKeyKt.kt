/*
 * Defines the app's preference keys as lazily built DataStoreKey handles, each backed by a private
 * name constant, for use with AppDataStore. The JvmName gives Java callers the class name
 * DataStoreKeyKt rather than the default DataStoreKeyKtKt derived from this file name. Each handle
 * is built on first access by lazy, which by default synchronizes, so concurrent first reads get
 * the same instance.
 */
@file:JvmName("DataStoreKeyKt")

package com.prilano.citynews.service.dataprovider.domain.datastore

/**
 * The stored entry is found by this exact string, so changing any name constant here leaves values
 * saved under the old name unread.
 */
private const val DATASTORE_KEY_THEME = "com.prilano.citynews.theme"
val themeKey: DataStoreKey<String> by lazy {
    DataStoreKey.stringKey(DATASTORE_KEY_THEME)
}

private const val DATASTORE_KEY_BREAKING_ALERTS = "com.prilano.citynews.breaking_alerts"
val keyBreakingAlerts: DataStoreKey<Boolean> by lazy {
    DataStoreKey.booleanKey(DATASTORE_KEY_BREAKING_ALERTS)
}

private const val DATASTORE_KEY_TRAFFIC_ALERTS = "com.prilano.citynews.traffic_alerts"
val keyTrafficAlerts: DataStoreKey<Boolean> by lazy {
    DataStoreKey.booleanKey(DATASTORE_KEY_TRAFFIC_ALERTS)
}

private const val DATASTORE_KEY_WEATHER_ALERTS = "com.prilano.citynews.weather_alerts"
val keyWeatherAlerts: DataStoreKey<Boolean> by lazy {
    DataStoreKey.booleanKey(DATASTORE_KEY_WEATHER_ALERTS)
}

private const val DATASTORE_KEY_FIRST_RUN_SETUP = "com.prilano.citynews.first_run_setup"
val keyFirstRun: DataStoreKey<Boolean> by lazy {
    DataStoreKey.booleanKey(DATASTORE_KEY_FIRST_RUN_SETUP)
}

private const val DATASTORE_KEY_STICKY_RADIO_PLAYER = "com.prilano.citynews.sticky_radio_player"
/**
 * Public default for keyStickyRadioPlayer, suited as getData's defaultValue; only the two sticky
 * radio keys have such constants here, so other keys rely on defaults chosen at each call.
 */
const val STICKY_RADIO_PLAYER_DEFAULT_VALUE = true
val keyStickyRadioPlayer: DataStoreKey<Boolean> by lazy {
    DataStoreKey.booleanKey(DATASTORE_KEY_STICKY_RADIO_PLAYER)
}

private const val DATASTORE_KEY_STICKY_RADIO_CLOSE = "com.prilano.citynews.sticky_radio_close"
/**
 * Pairs with keyRadioBarCloseButton, whose stored name ends in sticky_radio_close while the
 * property name says RadioBarCloseButton; both refer to the same entry.
 */
const val STICKY_RADIO_CLOSE_BUTTON_DEFAULT_VALUE = false
val keyRadioBarCloseButton: DataStoreKey<Boolean> by lazy {
    DataStoreKey.booleanKey(DATASTORE_KEY_STICKY_RADIO_CLOSE)
}

private const val DATASTORE_KEY_DEEP_LINK = "com.prilano.citynews.deep_link"
val keyDeepLink: DataStoreKey<String> by lazy {
    DataStoreKey.stringKey(DATASTORE_KEY_DEEP_LINK)
}

private const val DATASTORE_KEY_DEEP_LINK_DATA = "com.prilano.citynews.deep_link_data"
val keyDeepLinkData: DataStoreKey<String> by lazy {
    DataStoreKey.stringKey(DATASTORE_KEY_DEEP_LINK_DATA)
}

private const val DATASTORE_KEY_REGION_CHANGED = "com.prilano.citynews.region_changed"
val keyRegionChanged: DataStoreKey<Boolean> by lazy {
    DataStoreKey.booleanKey(DATASTORE_KEY_REGION_CHANGED)
}

private const val DATASTORE_KEY_APP_VERSION = "com.prilano.citynews.app_version"
val keyAppVersion: DataStoreKey<String> by lazy {
    DataStoreKey.stringKey(DATASTORE_KEY_APP_VERSION)
}

private const val DATASTORE_KEY_BREAKING_NEWS = "com.prilano.citynews.breaking_news"
val breakingNewsKey: DataStoreKey<String> by lazy {
    DataStoreKey.stringKey(DATASTORE_KEY_BREAKING_NEWS)
}

private const val DATASTORE_KEY_FONT_SIZE = "com.prilano.citynews.font_size"
val fontSizeKey: DataStoreKey<String> by lazy {
    DataStoreKey.stringKey(DATASTORE_KEY_FONT_SIZE)
}

private const val DATASTORE_KEY_TOP_STORIES_REGIONS = "com.prilano.citynews.top_stories_regions"
val topStoriesRegionsKey: DataStoreKey<String> by lazy {
    DataStoreKey.stringKey(DATASTORE_KEY_TOP_STORIES_REGIONS)
}
