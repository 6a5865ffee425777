/*
 * Sends app analytics through the Adobe Mobile SDK's Edge extension. init registers the SDK
 * extensions and configures the app ID, and it resumes its caller only after registration has
 * finished. Each tracking method builds a page or action payload from the caller's data plus the
 * ECID from Identity, an advertising id, the cached app version and a tablet or mobile label. It
 * passes that payload to sendEvent, which flattens it into one XDM map for Edge. Four of the five
 * tracking methods do this work in coroutines launched on the IO dispatcher, so callers return at
 * once.
 */
package com.prilano.citynews.service.analytics

import adobe.AdobeAnalyticsManager
import app.remote.AdvertisingIds
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.adobe.marketing.mobile.Assurance
import com.adobe.marketing.mobile.Edge
import com.adobe.marketing.mobile.ExperienceEvent
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.analytics.internal.AnalyticsExtension
import com.adobe.marketing.mobile.assurance.AssuranceExtension
import com.adobe.marketing.mobile.edge.consent.Consent
import com.adobe.marketing.mobile.edge.identity.Identity
import com.adobe.marketing.mobile.lifecycle.LifecycleExtension
import com.adobe.marketing.mobile.signal.internal.SignalExtension
import com.adobe.marketing.mobile.userprofile.UserProfileExtension
import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore
import com.prilano.citynews.service.dataprovider.domain.datastore.keyAppVersion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tracking.AnalyticsEvent
import tracking.AnalyticsManager
import tracking.EventData

class CityNewsAnalyticsManager(
    val application: Application,
    private val adobeAnalyticsManager: AdobeAnalyticsManager,
    val cityNewsAdManager: AdvertisingIds,
    private val dataStore: AppDataStore
) : AnalyticsManager, CoroutineScope {

    /**
     * Default used until the data store's flow first emits; events built before then report
     * "1.0.0".
     */
    private var appVersion: String = "1.0.0"

    init {
        // Collects for as long as the flow stays open, so later version changes in the data store
        // also update appVersion.
        launch {
            dataStore.getData(keyAppVersion, "1.0.0")
                .collect { version ->
                    appVersion = version
                }
        }
    }

    companion object {
        private const val VALUE_DEVICE_TYPE_TABLET = "tablet"
        private const val VALUE_DEVICE_TYPE_MOBILE = "mobile"
    }


    private fun deviceType(context: Context): String {
        return if (isTablet(context)) VALUE_DEVICE_TYPE_TABLET else VALUE_DEVICE_TYPE_MOBILE
    }

    private fun isTablet(context: Context): Boolean {
        val screenLayout = context.resources.configuration.screenLayout
        // Keeps only the size bits of screenLayout, so both the large and xlarge size classes
        // count as tablet. A normal-size phone has a value below SCREENLAYOUT_SIZE_LARGE and is
        // labelled mobile.
        return (screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }



    /**
     * Suspends until Identity calls back. If the callback never fires, the calling coroutine stays
     * suspended and its event is never sent.
     */
    override suspend fun getECId(): String? =
        suspendCoroutine { continuation ->
            Identity.getExperienceCloudId { ecid ->
                continuation.resume(ecid)
            }
        }

    override suspend fun init(application: Application, appId: String) {
        suspendCoroutine<Unit> { continuation ->
            // Initialize Adobe MobileCore SDK
            MobileCore.setApplication(application)
            // Set log level
            MobileCore.setLogLevel(LoggingMode.DEBUG)

            // Register necessary extensions
            MobileCore.registerExtensions(
                listOf(
                    SignalExtension::class.java,
                    LifecycleExtension::class.java,
                    AnalyticsExtension::class.java,
                    UserProfileExtension::class.java,
                    Consent.EXTENSION,
                    Identity.EXTENSION,
                    Edge.EXTENSION,
                    AssuranceExtension::class.java
                )
            ) {
                // Configuration runs inside the registration callback, so the app ID is applied
                // only after every listed extension has registered.
                MobileCore.configureWithAppID(appId)
                // Resuming here makes init return to its caller only once both registration and
                // configuration have been requested.
                continuation.resume(Unit)
            }
        }
    }

    override fun startSession(sessionUrl: String) {
        // Starts an Assurance session for the given URL; AssuranceExtension must already be
        // registered by init.
        Assurance.startSession(sessionUrl)
    }

    override fun sendEvent(
        event: AnalyticsEvent,
        vararg extraData: EventData
    ) {
        // Merge the event's data with any extra data into a single XDM map
        val eventData = event.eventData.toMutableMap()
        for (data in extraData) {
            // Extra data is merged after the event's own data, so on a duplicate key the later
            // value wins. For example, the event gives "a" to 1, then an extra gives "a" to 2, and
            // the sent map holds 2.
            eventData.putAll(data.eventData)
        }
        val experienceEvent = ExperienceEvent.Builder()
            .setXdmSchema(eventData)
            .build()
        // The null second argument means no response callback is attached, so Edge replies are not
        // observed here.
        Edge.sendEvent(experienceEvent, null)
    }

    /**
     * Tracks Page View Event
     * @param pageInfo The PageInfo object containing all required page attributes
     * @param contentInfo The ContentInfo object containing all required content attributes
     */
    fun sendPageViewEvent(
        pageInfo: PageInfo,
        contentInfo: ContentInfo? = null
    ) {
        // Runs on a fresh IO coroutine, so appVersion is read when the coroutine runs, not when
        // this method is called.
        launch {

            // Replaces every "app_version" placeholder in deviceInformation with the cached
            // version and appends the device label to responsiveDesign. For example, "android
            // app_version" with version 2.3.1 becomes "android 2.3.1".
            val updatedPageInfo = pageInfo.copy(
                deviceInformation = pageInfo.deviceInformation.replace(
                    "app_version",
                    appVersion
                ),
                responsiveDesign = pageInfo.responsiveDesign + deviceType(application)
            )

            // The ECID may be null; it is passed into GlobalIDs unchanged.
            val ecid = getECId()
            val adId = cityNewsAdManager.advertisingId(application)

            val data = PageViewAttributes(
                globalID = GlobalIDs(ecid = ecid, GAId = adId),
                pageInfo = updatedPageInfo, contentInfo = contentInfo,
            )
            // A page view becomes a PageViewEvent. The click methods below use PageActionEvent
            // instead.
            sendEvent(PageViewEvent(data))
        }
    }

    /**
     * Tracks Link Click Event
     * @param pageInfo The PageInfo object containing all required page attributes
     * @param contentInfo The ContentInfo object containing all required content attributes
     */
    fun sendLinkClicksEvent(
        pageInfo: PageInfo,
        contentInfo: ContentInfo,
        formAttributes: FormAttributes? = null
    ) {
        launch {
            // Same page enrichment as sendPageViewEvent, so the version placeholder and device
            // label follow the same rules.
            val updatedPageInfo = pageInfo.copy(
                deviceInformation = pageInfo.deviceInformation.replace(
                    "app_version",
                    appVersion
                ),
                responsiveDesign = pageInfo.responsiveDesign + deviceType(application)
            )
            val ecid = getECId()

            val adId = cityNewsAdManager.advertisingId(application)

            // Form attributes are optional and stay null when the caller gives none.
            val data = PageActionAttributes(
                globalID = GlobalIDs(ecid = ecid, GAId = adId),
                pageInfo = updatedPageInfo,
                contentInfo = contentInfo,
                forms = formAttributes,
            )
            sendEvent(PageActionEvent(data))
        }
    }

    /**
     * Tracks Audio Link Clicks Event
     * @param pageInfo The PageInfo object containing all required page attributes
     * @param audioInfo The AudioInfo object containing all required content attributes
     */
    fun sendAudioLinkClicksEvent(
        pageInfo: PageInfo,
        audioInfo: AudioInfo
    ) {
        launch {
            // Same page enrichment as the other tracking methods.
            val updatedPageInfo = pageInfo.copy(
                deviceInformation = pageInfo.deviceInformation.replace(
                    "app_version",
                    appVersion
                ),
                responsiveDesign = pageInfo.responsiveDesign + deviceType(application)
            )
            val ecid = getECId()

            val adId = cityNewsAdManager.advertisingId(application)

            // Audio clicks carry audioInfo and no contentInfo in the action payload.
            val data = PageActionAttributes(
                globalID = GlobalIDs(ecid = ecid, GAId = adId),
                pageInfo = updatedPageInfo,
                audioInfo = audioInfo
            )
            sendEvent(PageActionEvent(data))
        }
    }

    /**
     * Tracks Video Link Clicks Event
     * @param pageInfo The PageInfo object containing all required page attributes
     * @param contentInfo The ContentInfo object containing all required content attributes
     * @param videoInfo The VideoInfo object containing all required content attributes
     */
    fun sendVideoLinkClicksEvent(
        pageInfo: PageInfo,
        contentInfo: ContentInfo,
        videoInfo: VideoInfo
    ) {
        launch {
            // Same page enrichment as the other tracking methods.
            val updatedPageInfo = pageInfo.copy(
                deviceInformation = pageInfo.deviceInformation.replace(
                    "app_version",
                    appVersion
                ),
                responsiveDesign = pageInfo.responsiveDesign + deviceType(application)
            )
            val ecid = getECId()

            val adId = cityNewsAdManager.advertisingId(application)

            // Video clicks carry both contentInfo and videoInfo in one action payload.
            val data = PageActionAttributes(
                globalID = GlobalIDs(ecid = ecid, GAId = adId),
                pageInfo = updatedPageInfo,
                contentInfo = contentInfo,
                videoInfo = videoInfo
            )
            sendEvent(PageActionEvent(data))
        }
    }

    /**
     * Tracks Alerts Event
     * @param forms The Forms object containing all form details
     */
    fun sendAlertsEvent(
        forms: Forms
    ) {
        // Unlike the other tracking methods, this sends on the caller's thread with no ECID,
        // advertising id, version or device enrichment.
        val data = AlertsEvent(forms)
        sendEvent(data)
    }

    /**
     * Each read of this property builds a new SupervisorJob, so every launch gets its own parent
     * job. A failure in one tracking coroutine does not cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.IO
}
