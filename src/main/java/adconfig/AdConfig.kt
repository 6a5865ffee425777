package adconfig

/**
 * The app's settings for the ad module. [status] is the lowest android.util.Log priority the ad logger
 * writes (6, Log.ERROR: errors only). [mode] 2 requests Google's test ad units, 3 turns ads off
 * (AdvertisingManager.isAdsDisabled); the feed's test_build switches a caller's config to 2. [maxAds] caps the
 * ads placed on one feed screen.
 */
class AdConfig(@JvmField val status: Int, @JvmField var mode: Int, @JvmField val maxAds: Int)
