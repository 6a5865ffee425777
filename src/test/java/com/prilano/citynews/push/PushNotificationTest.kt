package com.prilano.citynews.push

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import app.push.NotificationFactory
import com.prilano.citynews.R
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage
import com.urbanairship.push.PushProviderBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push that Airship receives is shown as the notification the app's provider (app.push) builds. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun registerTheProvider() {
        UAirship.takeOff(app)
        UAirship.shared().pushManager.setUserNotificationsEnabled(true)
        UAirship.shared().pushManager.setNotificationProvider(NotificationFactory().apply {
            defaultTitleRes = R.string.app_name
            defaultIconRes = R.drawable.widgets_ic_push
        })
    }

    private fun receive(vararg extras: Pair<String, String>) {
        val bundle = Bundle().apply { extras.forEach { (key, value) -> putString(key, value) } }
        PushProviderBridge.processPush(Any::class.java, PushMessage(bundle)).executeSync(app)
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
