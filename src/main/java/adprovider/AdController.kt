package adprovider

import adconfig.AdConfig
import adconfig.DeviceType
import app.tasks.AdLogger
import feed.FeedV1

/** The feed and settings ScreenAdsLoader places a screen's ads from, made once the feed has arrived. */
class AdController(
    private val initialFeed: FeedV1,
    @JvmField val adConfig: AdConfig,
    @JvmField val deviceType: DeviceType,
    @JvmField val adLogger: AdLogger
) {
    @JvmField
    val logTag: String = "AdController"

    /** The manager's current feed: ScreenAdsLoader's refresh stores a newer one in AdvertisingManager.feed. */
    val feed: FeedV1 get() = app.ads2.AdvertisingManager.feed ?: initialFeed
}
