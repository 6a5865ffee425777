/*
 * Holds the process-wide ad state and drives its startup. initialise stores the config and builds
 * the logger, provider, device info and feed provider, then suspends in fetchFeed until the
 * app-settings request answers. With a feed it creates the AdController, may start the audio-ad
 * SDK and schedules the periodic NotifyWork; without one it clears the initialised flag so a later
 * call can retry. createBannerView and loadNativeAd read adProvider, which initialise sets, so
 * they need initialise to have run, unless mode 3 in adConfig disables ads and both return first.
 * Mode 2 swaps in the test ad units.
 */
package app.ads2

import adconfig.AdConfig
import adconfig.DeviceType
import adprovider.AdController
import adprovider.AdEventListener
import adprovider.AdProvider
import android.app.Application
import android.util.Log
import android.view.ViewGroup
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import device.DeviceInfo
import feed.FeedV1
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import com.prilano.citynews.service.dataprovider.di.RetrofitServiceModule
import okhttp3.Request
import app.tasks.AdLogger
import app.obleno.sdk.OblenoSdk
import config.SdkConfig
import advertising.feed.Ad2
import ads.AdItem
import advertising.feed.Screen
import app.ads.nativeview.NativeAdPopulator
import policy.RequestPolicy
import server.Environment
import server.ServerConfig
import server.SettingsCallback
import source.FeedProvider
import app.notification.compat.InitOptions
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.TimeUnit
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.prilano.advertising.fullscreenad.service.NotifyWork

object AdvertisingManager {

    /**
     * Set only by initialise after its argument checks pass; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adProvider: AdProvider

    @JvmField
    val TAG = AdvertisingManager::class.java.simpleName

    /**
     * Rebuilt on every initialise call that gets past the mode-3 check, including a repeated one,
     * before the already-initialised warning is logged.
     */
    lateinit var adLogger: AdLogger

    @JvmField
    var adController: AdController? = null

    @JvmField
    var adConfig: AdConfig? = null

    @JvmField
    var deviceInfo: DeviceInfo? = null

    lateinit var feedProvider: FeedProvider

    @JvmField
    var feed: FeedV1? = null

    /**
     * Reset to false when the arguments fail their checks or no feed arrives, so initialise can
     * run again.
     */
    @JvmField
    val initialised = AtomicBoolean(false)

    /**
     * Epoch milliseconds of the last fetchFeed that returned a feed; a null result leaves it
     * unchanged, and 0 means none has arrived yet.
     */
    @JvmField
    var lastFeedFetchTime: Long = 0

    /**
     * Read here only for logging in createBannerView.
     */
    @JvmField
    var currentScreen: Screen? = null


    /**
     * Returns null when isAdsDisabled() holds or when the ad has no banner type. Otherwise it returns a
     * view whose load has already started.
     */
    @JvmStatic
    fun createBannerView(ad: Ad2): AdManagerAdView? {
        if (isAdsDisabled()) return null
        currentScreen?.let { Log.i("Current Screen Before", it.name) }

        val provider = adProvider
        val type = ad.type
        val tag = provider.tag
        // Needs both a banner type and a landing URL that Ad2.isStandardType accepts; if either
        // fails, null is returned before any view is built.
        if (type == null || !Ad2.isStandardType(ad.landingUrl)) {
            Log.d(tag, "Banner View Ad NULL Returned")
            return null
        }
        val bannerView = AdManagerAdView(provider.context)
        // Each configured width and height becomes an AdSize; with null or empty sizes no sizes
        // are set on the view.
        if (!ad.sizes.isNullOrEmpty()) {
            val adSizes = ad.sizes!!.map { AdSize(it.width, it.height) }
            bannerView.setAdSizes(*adSizes.toTypedArray())
        }
        // Mode 2 requests the test ad unit instead of the configured one
        if (provider.config.mode == 2) {
            bannerView.adUnitId = "/6499/example/banner"
        } else {
            bannerView.adUnitId = ad.adUnitId
        }
        provider.logger.d(tag, "Ad unit id  = " + bannerView.adUnitId)
        val builder = AdManagerAdRequest.Builder()
        // The listener is attached before loadAd so the callbacks of this load reach the provider.
        bannerView.adListener = AdEventListener(provider)
        bannerView.loadAd(builder.build())
        Log.d(tag, "Banner View Ad Returned")
        return bannerView
    }


    @JvmStatic
    fun isAdsDisabled(): Boolean {
        val config = adConfig
        // A null config counts as enabled, so this is false before initialise has stored a config.
        return config != null && config.mode == 3
    }


    /**
     * The ads of a screen, keyed by list position, as ScreenAdsLoader places them from the feed. Null
     * when ads are off or initialise got no feed; empty when the feed is late or the screen has no ads.
     */
    suspend fun loadAds(screenName: String?, region: String?): Map<Int, AdItem?>? =
        ScreenAdsLoader(screenName.orEmpty(), region, screenName.orEmpty()).load()


    @JvmStatic
    fun loadNativeAd(ad: Ad2, container: ViewGroup) {
        if (isAdsDisabled()) return

        val provider = adProvider
        val adUnitId = ad.adUnitId
        val nativeAdRef = Ref.ObjectRef<NativeAd>()
        val builder = AdManagerAdRequest.Builder()
        val populator = NativeAdPopulator(provider, ad, nativeAdRef, container)
        // Mode 2 requests the test ad unit instead of the configured one
        val unitId = if (provider.config.mode == 2) "/6499/example/native" else adUnitId
        val options = NativeAdOptions.Builder()
            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
            .build()
        // The populator receives the native ad through forNativeAd and AdEventListener gets the
        // load events; loadAd starts the request and this method returns without waiting for it.
        AdLoader.Builder(provider.context, unitId)
            .forNativeAd(populator)
            .withAdListener(AdEventListener(provider))
            .withNativeAdOptions(options)
            .build()
            .loadAd(builder.build())
    }


    suspend fun fetchFeed(): FeedV1? {
        val provider = feedProvider

        val currentFeed = suspendCancellableCoroutine<FeedV1?> { continuation ->
            val packageName = provider.packageName
            // The settings URL follows ServerConfig.environment, which initialise sets before
            // calling here; each of the nine environments maps to its own host and API version,
            // and the package name fills the %s.
            val urlFormat = when (ServerConfig.environment) {
                Environment.STAGING_V1 -> "https://staging.adsettings.example/api/v1/app_settings/%s"
                Environment.PRODUCTION_V1 -> "https://adsettings.example/api/v1/app_settings/%s"
                Environment.INTEGRATION_V1 -> "https://int.adsettings.example/api/v1/app_settings/%s"
                Environment.STAGING_V2 -> "https://staging.adsettings.example/api/v2/app_settings/%s"
                Environment.PRODUCTION_V2 -> "https://adsettings.example/api/v2/app_settings/%s"
                Environment.INTEGRATION_V2 -> "https://int.adsettings.example/api/v2/app_settings/%s"
                Environment.STAGING_V3 -> "https://staging.adsettings.example/api/v3/app_settings/%s"
                Environment.PRODUCTION_V3 -> "https://adsettings.example/api/v3/app_settings/%s"
                Environment.INTEGRATION_V3 -> "https://int.adsettings.example/api/v3/app_settings/%s"
            }
            val url = String.format(urlFormat, packageName)
            val request = Request.Builder().url(url).build()
            // The call runs asynchronously; SettingsCallback holds the continuation and is what
            // resumes this coroutine with a feed or null.
            provider.client.newCall(request).enqueue(SettingsCallback(19, provider, continuation))
        }

        if (currentFeed != null) {
            lastFeedFetchTime = System.currentTimeMillis()
        }
        return currentFeed
    }


    suspend fun initialise(
        application: Application?,
        packageName: String?,
        deviceType: DeviceType,
        environment: Environment,
        config: AdConfig?,
        mayBeOp: InitOptions?
    ) {

        // adConfig must be set before isAdsDisabled() is called, because isAdsDisabled() reads it. With mode 3
        // the method returns before touching the initialised flag.
        val localConfig = (config ?: AdConfig(3, 1, 10))
        adConfig = localConfig

        if (isAdsDisabled()) {
            mayBeOp?.let {
                println("status = [${initialised.get()}]")
            }
            return
        }

        val model = RequestPolicy(1)
        // Status 6 gives the logger RequestPolicy.ERROR; any other status uses RequestPolicy(1).
        val model1 = if (localConfig.status == 6) RequestPolicy.ERROR else model
        adLogger = AdLogger(localConfig.status, model1)
        // getAndSet claims the flag atomically, so among concurrent or repeated calls only the
        // first continues; the others log a warning and return.
        if (initialised.getAndSet(true)) {
            adLogger.w(TAG, "AdvertisingManager was already initialised")
            mayBeOp?.let {
                println("status = [${initialised.get()}]")
            }
            return
        }

        // require runs its lambda only when the check fails, so the flag is reset and the warning
        // logged just before IllegalArgumentException is thrown, which leaves a later call free to
        // retry.
        require(application != null) {
            initialised.set(false)
            adLogger.w(TAG, "Application instance cannot be empty")
        }
        if (packageName == null) {
            throw UninitializedPropertyAccessException("lateinit property packageName has not been initialized")
        }
        require(packageName.isNotEmpty()) {
            initialised.set(false)
            adLogger.w(TAG, "Package name cannot be empty")
        }

        // Must come before fetchFeed, whose URL is chosen from this environment.
        ServerConfig.environment = environment
        adProvider = AdProvider(application.applicationContext, localConfig, adLogger)
        deviceInfo = DeviceInfo(application)
        feedProvider = FeedProvider(packageName, RetrofitServiceModule().provideOkHttp(), adLogger)

        Log.e(TAG, "before fetching feed")
        // Suspends until the settings request completes.
        feed = fetchFeed()
        Log.e(TAG, "after fetching feed, feed = " + (feed ?: "null"))
        if (feed != null) {
            adLogger.i(TAG, "AdvertisingManager is initialised")
            adController = AdController(feed!!, localConfig, deviceType, adLogger)
            // The ad settings decide whether the interactive audio-ad SDK runs; its settings XML is
            // kept beside the ad settings.
            if (!feed!!.setting.oblenoDisabled) OblenoSdk.init(application,
                SdkConfig().apply { settingsUrl = "https://adsettings.example/obleno/$packageName" })
            // The full-page ad's worker (NotifyWork) runs at the ad settings' refresh interval.
            WorkManager.getInstance(application).enqueueUniquePeriodicWork("NotifyWork", ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(NotifyWork::class.java, feed!!.setting.refreshInSeconds.toLong(), TimeUnit.SECONDS).build())
            val adSettings = feed?.setting
            // Only a caller-supplied config is switched to mode 2. That object is the one stored
            // in adConfig, so later reads of adConfig see the change, while a default config built
            // above is left as it is.
            if (adSettings != null && adSettings.testBuild && config != null) {
                config.mode = 2
            }
        } else {
            // With no feed the flag is cleared so initialise can be called again, while adProvider
            // and the other fields set above stay in place.
            initialised.set(false)
        }


        // The flag's final value is printed only when options were passed.
        mayBeOp?.let {
            println("status = [${initialised.get()}]")
        }

    }

}
