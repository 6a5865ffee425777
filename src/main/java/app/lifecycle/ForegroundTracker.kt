/*
 * Keeps weak references to the application, a context and the most recently resumed activity, plus
 * an integer foreground state, all volatile so other threads read the latest values. Registered as
 * both activity lifecycle and component callbacks, it changes state in two places:
 * onActivityResumed sets 1 and onTrimMemory sets 2 once the UI is hidden. Both paths go through
 * setState, which returns early when the value is unchanged. Because every reference is weak, the
 * getters return null both before anything is stored and after the referent has been collected.
 */
package app.lifecycle

import format.MessageFormat
import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import com.adobe.marketing.mobile.c_2
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Keeps track of the current instance of an activity.
 */
object ForegroundTracker : Application.ActivityLifecycleCallbacks,
    ComponentCallbacks2 {
    /**
     * Held weakly so this process-wide object does not keep the referent from being garbage
     * collected.
     */
    @JvmField
    @Volatile
    var applicationRef: WeakReference<Any?>? = null

    @JvmField
    @Volatile
    var contextRef: WeakReference<Context?>? = null

    @JvmField
    @Volatile
    var activityRef: WeakReference<Activity>? = null

    // 3 until the first change, 1 after an activity resumed, 2 after the UI was hidden
    @JvmField
    @Volatile
    var state = 3

    @JvmField
    var trackerHelper: c_2? = null

    @JvmStatic
    fun setState(newState: Int) {
        // Repeated resumes pass the same value, so nothing after this point runs again until the
        // state actually changes.
        if (state == newState) {
            return
        }
        state = newState
        for (callback in callbacks) {
            MessageFormat.checkListener(callback)
            when (state) {
                1 -> throw NullPointerException()
                2 -> throw NullPointerException()
            }
        }
    }


    @JvmField
    val callbacks: ConcurrentLinkedQueue<Any?> = ConcurrentLinkedQueue()


    /**
     * Returns null both when no context has been stored and when the stored one has been
     * collected.
     */
    fun getContext(): Context? {
        return if (contextRef == null) null else contextRef!!.get()
    }

    
    /**
     * Returns the last resumed activity; because the reference is not cleared on pause or destroy,
     * it can outlive the visible activity until collected.
     */
    fun getActivity(): Activity? {
        return if (activityRef == null) null else activityRef!!.get()
    }

    
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    
    override fun onActivityStarted(activity: Activity) {
    }

    
    override fun onActivityResumed(activity: Activity) {
        // The state is set before the reference is replaced, so readers can briefly see state 1
        // alongside the previous activity.
        setState(1)
        if (trackerHelper != null) {
            c_2.a(activity)
        }
        // Overwrites any earlier reference, so only the latest resumed activity is tracked.
        activityRef = WeakReference(activity)
    }

    
    override fun onActivityPaused(activity: Activity) {
    }

    
    override fun onActivityStopped(activity: Activity) {
    }

    
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    
    override fun onActivityDestroyed(activity: Activity) {
    }

    
    override fun onConfigurationChanged(newConfig: Configuration) {
        //do Nothing
    }

    
    override fun onLowMemory() {
        //do Nothing
    }

    
    override fun onTrimMemory(level: Int) {
        // TRIM_MEMORY_UI_HIDDEN is 20, so the RUNNING_* levels (5, 10, 15) leave the state alone,
        // while 20, BACKGROUND (40) and higher move it to 2.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            setState(2)
        }
    }
}
