package adconfig

/**
 * The app's settings for the ad module. [mode] 2 requests Google's test ad units, 3 turns ads off
 * (AdvertisingManager.isReady); the feed's test_build switches a caller's config to 2. [status] is the
 * lowest android.util.Log priority the ad logger writes (6, Log.ERROR: errors only). [maxAds] caps the
 * ads placed on one feed screen.
 */
class AdConfig(@JvmField var mode: Int, @JvmField val status: Int, @JvmField val maxAds: Int)
