package com.prilano.citynews.ads

import ads.interactive.IxteNexController
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationManager
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import org.robolectric.shadows.ShadowSpeechRecognizer
import android.os.Looper
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import app.inappmessage.InAppDialog
import app.ad.InAppDialogAd
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertFalse
import app.ads2.AdvertisingManager
import app.ixtenex.FinishedAction
import app.obleno.sdk.OblenoSdk
import com.prilano.citynews.DataGraph
import com.prilano.citynews.screens.awaitValue
import com.prilano.citynews.ui.main.MainActivity
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import sdk.settings.SdkSettings
import sonar.data.Analytics
import app.sensor.AudienceParams
import sensor.collector.SensorCollector

/** The interactive audio-ad SDK as the ad settings start it: detectors, actions, companion, Sonar. */
@RunWith(RobolectricTestRunner::class)
class AudioAdSdkTest {
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val graph = DataGraph(app)

    init {
        // The notification permission granted: no permission screen comes between the activities the test awaits.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    }
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun destroy() {
        controller?.pause()?.stop()?.destroy()
    }

    /** The app started with the SDK, as at a process start (the SDK and the ad module are process-wide). */
    private fun sdk(): IxteNexController {
        OblenoSdk.instance = null
        SensorCollector.instance = null
        AdvertisingManager.initialised.set(false)
        controller = startWithAds(graph)
        awaitValue("the SDK") { OblenoSdk.instance?.takeIf { SdkSettings.getInstance().gpsDecimalNumbers == 3 } }
        controller!!.pause().resume() // the SDK, started after the first resume, sees the app in front
        return OblenoSdk.getEventDispatcher() as IxteNexController
    }

    /** An ad's "extended" event: its interaction is detected by [method], then its [action] runs. */
    private fun IxteNexController.extend(method: String, action: String, methodParams: String = "{}", notifications: String = "") {
        val interactions = """[{"method":{"id":"$method","version":"1","params":$methodParams,$notifications
            "trackingEvents":[{"detected":"${DataGraph.url("/track/$method")}"}]},"actionType":$action}]"""
        handleActionEvent("extended", FinishedAction(JSONObject().put("id", "playMediaFile").put("params",
            JSONObject().put("interactiveInfo", interactions).put("mediaFileDuration", "30000"))), null)
    }

    private fun awaitRequest(path: String) = awaitValue(path) { DataGraph.server.requests().firstOrNull { it.startsWith(path) } }

    @Test
    fun aShakeDuringAnExtendedAdIsDetectedReportedAndItsBrowseActionOpens() {
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val sdk = sdk()
        sdk.extend("shake", """{"id":"browse","version":"1","params":{"url":"https://offers.example/deal"}}""")
        assertEquals(1, sdk.detectors.size)
        // Strong accelerometer samples every 50 ms: a shake within half a second.
        val accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)!!
        for (i in 0..8) shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
            .setSensor(accelerometer).setValues(floatArrayOf(20f, 0f, 0f)).setTimestamp(i * 50_000_000L).build())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(0, sdk.detectors.size)
        awaitRequest("/track/shake")
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://offers.example/deal", opened.action to opened.dataString)
    }

    /** Interaction params of an in-app dialog titled "Win tickets", its media of [type] at [path], with [buttons]. */
    private fun dialog(type: String, path: String, buttons: String) = JSONObject().put("title", """{"text":"Win tickets"}""")
        .put("media", JSONObject().put("type", type).put("URL", DataGraph.url(path)).toString()).put("buttons", buttons).toString()

    private fun awaitDialog() = awaitValue("the dialog") { (ShadowDialog.getLatestDialog() as? InAppDialog)?.takeIf { it.isShowing } }

    @Test
    fun anInAppDialogShowsItsImageAndItsButtonRunsItsActionAndDismissesIt() {
        val sdk = sdk()
        sdk.extend("inAppNotification", """{"id":"skip","version":"1","params":{}}""", dialog("image/png", "/images/placeholder.png",
            """[{"text":"Remind me","actionType":{"id":"calendar","version":"1","params":{"title":"Concert","beginTime":"1700000000000","endTime":"1700003600000"}}}]"""))
        val dialog = awaitDialog()
        assertEquals("Win tickets", dialog.titleView.text.toString())
        assertTrue(dialog.container.currentView is ImageView)

        // The reader has a calendar app: the reminder's insert intent resolves.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "calendar.app"; name = "Edit" } })
        dialog.rootLayout.findViewsWithText(ArrayList<View>().also { found = it }, "Remind me", View.FIND_VIEWS_WITH_TEXT)
        found.single().performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(dialog.isShowing)
        awaitRequest("/track/inAppNotification")
        val reminder = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT to "Concert", reminder.action to reminder.getStringExtra("title"))
    }

    private lateinit var found: ArrayList<View>

    @Test
    fun aCompanionPageIsFetchedIntoTheCompanionViewAndItsLinksOpenOutside() {
        val sdk = sdk()
        sdk.extend("inAppNotification", """{"id":"skip","version":"1","params":{}}""", dialog("iframe", "/ads/companion.html", "[]"))
        awaitRequest("/ads/companion.html")
        val companion = awaitValue("the companion page") { ((sdk.detectors.singleOrNull() as? InAppDialogAd)?.dialogRef?.get() as? InAppDialog)?.container?.pendingView as? WebView }
        assertTrue(shadowOf(companion).lastLoadDataWithBaseURL.data.contains("offers.example/more"))
        // The page loaded: the web view takes the companion's place and the dialog shows.
        shadowOf(companion).webChromeClient.onProgressChanged(companion, 100)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(awaitDialog().container.currentView === companion)
        assertTrue(shadowOf(companion).webViewClient.shouldOverrideUrlLoading(companion, "https://offers.example/more"))
        assertEquals("https://offers.example/more", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun theControllersActionsStartTheirIntentsDownloadAndSkipEndsTheAd() {
        val sdk = sdk()
        fun run(action: String) = sdk.dispatchAction(FinishedAction(JSONObject(action)))
        fun install(intent: Intent) = shadowOf(app.packageManager).addResolveInfoForIntent(intent, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "some.app"; name = "Main" } })
        run("""{"id":"navigate","version":"1","params":{"latitude":"43.65","longitude":"-79.38","label":"Arena"}}""")
        // Without a maps app the navigation intent is not started; with one it is.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        install(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=43.65,-79.38(Arena)")))
        run("""{"id":"navigate","version":"1","params":{"latitude":"43.65","longitude":"-79.38","label":"Arena"}}""")
        assertEquals("geo:0,0?q=43.65,-79.38(Arena)", shadowOf(app).nextStartedActivity.dataString)
        install(Intent(Intent.ACTION_DIAL, Uri.parse("tel:4165551234")))
        run("""{"id":"call","version":"1","params":{"number":"4165551234"}}""")
        assertEquals(Intent.ACTION_DIAL to "tel:4165551234", shadowOf(app).nextStartedActivity.let { it.action to it.dataString })
        // A pass file without a wallet app: its image fallback is downloaded.
        run("""{"id":"downloadPassFile","version":"1","params":{"passMimeType":"application/vnd.apple.pkpass",
            "passFileURL":"${DataGraph.url("/ads/prize.pkpass")}","fallbackImageURL":"${DataGraph.url("/images/placeholder.png")}","imageTitle":"Prize"}}""")
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        assertEquals(DataGraph.url("/images/placeholder.png") to "Prize", shadowOf(downloads.getRequest(0)).let { it.uri.toString() to it.title.toString() })
        // The permission action asks for what the manifest declares and the reader has not granted.
        run("""{"id":"permission","version":"1","params":{"list":"[\"microphone\",\"camera\"]"}}""")
        assertEquals(listOf(android.Manifest.permission.RECORD_AUDIO),
            shadowOf(controller!!.get()).lastRequestedPermission.requestedPermissions.toList())
        run("""{"id":"skip","version":"1","params":{"skipOffsetInMillis":"5000"}}""")
        awaitValue("the ad's end") { OblenoSdk.instance!!.completed.get().takeIf { it } }
    }

    @Test
    fun sonarSendsTheDeviceProfileAndItsAnswerBecomesAudienceParameters() {
        sdk()
        val profile = awaitValue("the profile upload") { DataGraph.server.posts().firstOrNull { it.startsWith("/sonar/profile ") } }
        val sent = JSONObject(profile.substringAfter(' '))
        assertEquals(app.packageName, sent.getString("bundleId"))
        assertTrue(sent.has("sensors") && sent.has("storageInfo") && sent.has("osVersion"))
        awaitValue("the audience") { (Analytics.getInstance().audienceParams as AudienceParams).takeIf { it.attached } }
        val url = OblenoSdk.decorateUrl(DataGraph.url("/audio/live.mp3"))!!
        assertTrue(url, listOf("aw_0_son.gender=female", "aw_0_son.interest=news%2Chockey", "aw_0_1st.suppstatus=LOC_NOI-SON_OK").all { it in url })
    }

    @Test
    fun aSpokenKeywordInTheBackgroundIsDetectedReportedAndItsEmailActionOpensOnReturn() {
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "Compose" } })
        val sdk = sdk()
        controller!!.pause().stop() // the reader listens with the app in the background
        sdk.extend("speech", """{"id":"sendEmail","version":"1","params":{"email":"win@radio.example","subject":"Tickets"}}""",
            """{"language":"en_CA","silenceStartPosition":"0","silenceDuration":"5000","triggerKeyword":"[\"tickets\"]"}""",
            """"notifications":{"started-android":{"title":"Say tickets to win","text":"Listening"}},""")
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val shown = awaitValue("the notification") { notifications.allNotifications.firstOrNull() }
        assertEquals("Say tickets to win", shown.extras.getString(Notification.EXTRA_TITLE))
        shadowOf(Looper.getMainLooper()).idle()
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        assertEquals("en-CA", recognizer.lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        recognizer.triggerOnResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("I want the Tickets")) })
        shadowOf(Looper.getMainLooper()).idle()
        awaitRequest("/track/speech?aw_0_awz.triggerKeyword=I")
        // The action waits for the app to come back.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        controller!!.start().resume()
        val mail = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO to "Tickets", mail.action to mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
