/*
 * Sets up the app process by fetching dependencies by hand from the generated Hilt singleton
 * component. It then starts Airship push with a custom notification factory and turns on user
 * notifications. Last, it starts analytics in a coroutine. Injection runs before super.onCreate,
 * so both lateinit managers are set before anything else in onCreate runs. The application is its
 * own CoroutineScope, so launch calls inside it run on Dispatchers.IO under a supervisor job.
 */
package com.prilano.citynews

import android.app.Application
import application.SingletonComponent
import app.di.AnalyticsInitializer
import app.di.ViewModelComponentImpl
import app.notification.CityNewsNotificationManager
import app.push.NotificationFactory
import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager
import com.urbanairship.UAirship
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class CityNewsApplication :
    Application(), CoroutineScope, GeneratedComponentManager<Any>, androidx.work.Configuration.Provider {
    /**
     * Guards injectDependencies so the providers are queried only on the first call.
     */
    private var injected = false
    private val componentManager = ApplicationComponentManager(ComponentAdapter(this))
    lateinit var cityNewsNotificationManager: CityNewsNotificationManager
    lateinit var analyticsManager: CityNewsAnalyticsManager


    private fun injectDependencies() {
        if (!injected) {
            injected = true
            // Throws ClassCastException if the generated component does not implement
            // SingletonComponent.
            val appComponent = generatedComponent() as SingletonComponent
            analyticsManager = appComponent.analyticsManagerProvider.get()
            // The notification manager comes from regionSelectProvider.
            cityNewsNotificationManager = appComponent.regionSelectProvider.get()

        }
    }

    override fun generatedComponent() = componentManager.generatedComponent()

    // WorkManager starts on first use (the ad module's NotifyWork) with the default configuration.
    override val workManagerConfiguration get() = androidx.work.Configuration.Builder().build()

    /**
     * Built again on every access, so each launch gets its own new SupervisorJob and there is no
     * single job that cancels all of them.
     */
    override val coroutineContext: CoroutineContext
        get() = setupCoroutineContext()
    override fun onCreate() {

        injectDependencies()
        super.onCreate()
        // takeOff has to run before UAirship.shared() is used.
        UAirship.takeOff(this)
        val airship: UAirship = UAirship.shared()
        val pushManager = airship.pushManager
        // Push messages become notifications built by the app's provider
        pushManager.setNotificationProvider(NotificationFactory().apply {
            defaultTitleRes = applicationInfo.labelRes
            defaultIconRes = R.drawable.widgets_ic_push
        })
        // Opt-in to user notifications; Airship asks for the notification permission and does
        // nothing when the user already opted in
        pushManager.setUserNotificationsEnabled(true)
        // Runs on Dispatchers.IO through this scope, so analytics setup stays off the main thread.
        launch { AnalyticsInitializer(this@CityNewsApplication).initialize() }
    }

    private fun setupCoroutineContext(): CoroutineContext {
        return SupervisorJob() + Dispatchers.IO + viewModelComponent
    }

    /**
     * Added into every context that setupCoroutineContext builds. It is assigned at construction,
     * before any coroutine can read it.
     */
    private val viewModelComponent = ViewModelComponentImpl(CoroutineExceptionHandler)
}
