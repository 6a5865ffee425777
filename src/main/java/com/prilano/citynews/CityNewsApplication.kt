package com.prilano.citynews

import android.app.Application
import application.SingletonComponent
import app.di.ViewModelComponentImpl
import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager
import com.urbanairship.UAirship
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import k9.D_2
import k9.L_2
import k9.V_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import notifications.CityNewsNotificationManager
import permission.PermissionDelegateCallback
import app.notification.compat.InitOptions

class CityNewsApplication :
    Application(), CoroutineScope, GeneratedComponentManager<Any> {
    private var injected = false
    private val componentManager = ApplicationComponentManager { ComponentAdapter(this) }
    lateinit var cityNewsNotificationManager: CityNewsNotificationManager
    lateinit var analyticsManager: CityNewsAnalyticsManager


    private fun injectDependencies() {
        // The injected flag makes repeat calls do nothing, so the lateinit fields are assigned
        // only once.
        if (!injected) {
            injected = true
            val appComponent = generatedComponent() as SingletonComponent
            analyticsManager = appComponent.analyticsManagerProvider.get()
            cityNewsNotificationManager = appComponent.regionSelectProvider.get()

        }
    }

    override fun generatedComponent() = componentManager.generatedComponent()

    override val coroutineContext: CoroutineContext
        get() = setupCoroutineContext()
    override fun onCreate() {

        // Injection runs before super.onCreate(), so analyticsManager is assigned before the
        // launch at the end of onCreate reads it.
        injectDependencies()
        super.onCreate()
        val airship: UAirship = UAirship.g()
        val pushManager = airship.g
        pushManager.r = InitOptions(4)
        // Get Airship's preference store
        val preferences = pushManager.l
        // Opt-in to user notifications
        if (!preferences.c("com.urbanairship.push.USER_NOTIFICATIONS_ENABLED", false)) {
            preferences.r("com.urbanairship.push.USER_NOTIFICATIONS_ENABLED", true)
            // Ask for the notification permission
            preferences.r("com.urbanairship.push.REQUEST_PERMISSION_KEY", true)
            val myDelegate = pushManager.x
            pushManager.h(PermissionDelegateCallback(myDelegate, 4))
            pushManager.r()
        }
        // Runs in this application's scope, so onCreate returns without waiting for analytics to
        // initialize.
        launch { analyticsManager.initialize() }
    }

    private fun setupCoroutineContext(): CoroutineContext {
        return L_2.c() + V_2.a + viewModelComponent
    }

    private val viewModelComponent = ViewModelComponentImpl(D_2.c)
}
