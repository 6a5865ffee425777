package com.prilano.citynews.push

import android.app.Notification
import android.app.NotificationManager
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.prilano.citynews.DataGraph
import com.prilano.citynews.background
import com.prilano.citynews.screens.awaitValue
import com.prilano.citynews.service.dataprovider.domain.datastore.keyFirstRun
import com.prilano.citynews.startMain
import com.prilano.citynews.service.dataprovider.domain.datastore.keyTrafficAlerts
import com.prilano.citynews.service.dataprovider.domain.datastore.keyWeatherAlerts
import com.prilano.citynews.ui.main.MainActivity
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import app.push.NotificationFactory
import com.prilano.citynews.R
import com.urbanairship.UAirship
import com.urbanairship.push.NotificationProxyActivity
import com.urbanairship.push.PushMessage
import com.urbanairship.push.PushProviderBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Push from the app's start: the opt-in and its permission request, the channel's tags from the region and
 * alert toggles, a push shown as the notification the app's provider (app.push) builds, a tapped one opening its article once.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @get:Rule val graph = DataGraph(app)
    private var main: ActivityController<MainActivity>? = null

    /** Frames come only as the clock moves (MainActivityTest); the activity is destroyed after each test. */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun destroy() {
        main?.pause()?.stop()?.destroy()
    }

    /** MainActivity started with [intent] over a reader whose region is Toronto, first run done when [firstRunDone]. */
    private fun launch(intent: Intent, firstRunDone: Boolean): MainActivity = graph.startMain(intent, firstRunDone).also { main = it }.get()

    private fun receive(vararg extras: Pair<String, String>) {
        val bundle = Bundle().apply { extras.forEach { (key, value) -> putString(key, value) } }
        PushProviderBridge.processPush(Any::class.java, PushMessage(bundle)).executeSync(app)
    }

    @Test
    fun theAppOptsInAtStartAndAsksForTheNotificationPermissionInItsActivity() {
        val push = UAirship.shared().pushManager
        assertTrue(push.userNotificationsEnabled)
        assertTrue(push.notificationProvider is NotificationFactory)
        val activity = launch(Intent(app, MainActivity::class.java), true)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    fun theRegionAndAlertTagsAreSetWhenTheFirstRunEndsAndFollowTheirChanges() {
        // Airship is one per process: tags another test left are cleared.
        UAirship.shared().channel.editTagGroups().setTags("region-tag", emptySet()).setTags("notification-tag", emptySet()).apply()
        val tags = { UAirship.shared().channel.tagGroups.filterValues { it.isNotEmpty() } }
        val activity = launch(Intent(app, MainActivity::class.java), false)
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        awaitValue("the welcome screen") { navController.currentDestination?.id?.takeIf { it == R.id.welcomeFragment } }
        assertTrue("no tags before the first run ends", tags().isEmpty())
        background { graph.store.putData(keyFirstRun, true) }
        awaitValue("first-run tags", tags) { tags().takeIf { it["region-tag"] == setOf("Toronto") && it["notification-tag"] == setOf("news") } }
        background { graph.store.putData(keyTrafficAlerts, true); graph.store.putData(keyWeatherAlerts, true) }
        awaitValue("the alert tags", tags) { tags().takeIf { it["notification-tag"] == setOf("news", "weather", "traffic") } }
        // Through the app's repository, as the region settings do it.
        background { activity.mainViewModel.regionRepository.updateSelectedRegion("Vancouver") }
        awaitValue("the region tag", tags) { tags().takeIf { it["region-tag"] == setOf("Vancouver") } }
    }

    @Test
    fun aPushBecomesANotificationWithItsTitleTextAndButtons() {
        receive(
            "com.urbanairship.push.ALERT" to "Queen Street is closed between Bay and Yonge",
            "com.urbanairship.title" to "Traffic alert",
            "com.urbanairship.interactive_type" to "ua_yes_no_foreground",
        )
        val shown = notifications.getNotification(null, 1001)
        assertNotNull("the first untagged push gets id 1001", shown)
        assertEquals("Traffic alert", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Queen Street is closed between Bay and Yonge", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(listOf("Yes", "No"), shown.actions.map { it.title.toString() })
        assertEquals("com.urbanairship.default", shown.channelId)

        receive("com.urbanairship.push.ALERT" to "A second story")
        assertNotNull("the next one gets the next id", notifications.getNotification(null, 1002))
        assertEquals(app.getString(R.string.app_name),
            notifications.getNotification(null, 1002).extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }

    @Test
    fun aTappedPushOpensTheArticleItNamesOnce() {
        val link = DataGraph.url("/2024/05/harbourfront-ferry-schedule-expands/")
        receive("com.urbanairship.push.ALERT" to "Ferry schedule expands",
            "notification" to """{"type":"article","asset":"$link","isLive":null,"cmsId":"1","pageName":"ferry"}""")
        notifications.allNotifications.single().contentIntent.send()
        Robolectric.buildActivity(NotificationProxyActivity::class.java, shadowOf(app).nextStartedActivity).create()
        // The store keeps changing while the article opens (alert settings written), and each change emits the stored push
        // again: it is opened once all the same. A second opening would navigate from the article and crash the app.
        val crashes = ArrayList<Throwable>()
        val mainThread = Thread.currentThread()
        val handler = mainThread.uncaughtExceptionHandler
        mainThread.setUncaughtExceptionHandler { _, e -> crashes += e }
        val writing = AtomicBoolean(true)
        val writers = listOf(keyWeatherAlerts, keyTrafficAlerts).map { key ->
            thread { runBlocking { var on = false; while (writing.get()) { on = !on; graph.store.putData(key, on) } } }
        }
        try {
            val navController = (launch(shadowOf(app).nextStartedActivity, true).supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            awaitValue("the article") { navController.currentDestination?.id?.takeIf { it == R.id.topStoriesDetailFragment } }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(R.id.topStoriesFragment, navController.previousBackStackEntry?.destination?.id)
        } finally {
            writing.set(false)
            background { writers.forEach { it.join() } }
            mainThread.uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun aTaggedPushReplacesTheOneBeforeItAndAnEmptyOneShowsNothing() {
        receive("com.urbanairship.push.ALERT" to "First update", "com.urbanairship.notification_tag" to "breaking")
        receive("com.urbanairship.push.ALERT" to "Second update", "com.urbanairship.notification_tag" to "breaking")
        receive("com.urbanairship.title" to "No text")
        assertEquals(1, notifications.allNotifications.size)
        assertEquals("Second update",
            notifications.getNotification("breaking", 100).extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun nothingIsShownWhileTheUserHasNotOptedIn() {
        UAirship.shared().pushManager.setUserNotificationsEnabled(false)
        receive("com.urbanairship.push.ALERT" to "Hidden")
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
