package obleno.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

import lifecycle.ResumeCallback;

/**
 * The SDK's view of the app's activities: the resumed activity, whether the app is in the
 * foreground, and the callbacks told on every resume. The state is process-wide, so every
 * registered instance and the shared instance see the same.
 */
public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public static final ActivityCallbacks instance = new ActivityCallbacks();

    /** The activity last resumed and not yet paused, or null. */
    public static Activity activity;
    public static boolean foreground;
    /** Told on each resume (AdRequestManager retries its companion views). */
    public static final ArrayList listeners = new ArrayList();
    /** Told on each resume, then kept until removed. */
    public static final ArrayList resumeCallbacks = new ArrayList();

    public void addCallback(ResumeCallback callback) {
        synchronized (resumeCallbacks) {
            if (!resumeCallbacks.contains(callback)) {
                resumeCallbacks.add(callback);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity resumed) {
        activity = resumed;
        foreground = true;
        ArrayList callbacks;
        synchronized (resumeCallbacks) {
            callbacks = new ArrayList(listeners);
            callbacks.addAll(resumeCallbacks);
        }
        for (Object callback : callbacks) {
            ((ResumeCallback) callback).onResume();
        }
    }

    @Override
    public void onActivityPaused(Activity paused) {
        foreground = false;
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (activity == destroyed) {
            activity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity created, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity started) {
    }

    @Override
    public void onActivityStopped(Activity stopped) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
