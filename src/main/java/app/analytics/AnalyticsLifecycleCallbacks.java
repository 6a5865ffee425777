package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps a monitoring tracker's analytics session to the app's foreground time: paused (and its
 * events submitted) when an activity pauses, resumed when one resumes.
 */
public final class AnalyticsLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final AnalyticsInitializer initializer;

    public AnalyticsLifecycleCallbacks(AnalyticsInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (initializer.analyticsManager != null) {
            initializer.analyticsManager.getSessionClient().resumeSession();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (initializer.analyticsManager != null) {
            initializer.analyticsManager.getSessionClient().pauseSession();
            initializer.analyticsManager.getEventClient().submitEvents();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
