/*
 * Holds process-wide foreground state: a count of started activities, the list of resumed ones, a
 * foreground flag and a main-thread handler for the delayed background check. A single shared
 * instance is created on the first getInstance call, which registers its dispatcher with the
 * Application so that lifecycle events begin updating these fields.
 */
package lifecycle.foreground;

import app.tasks.DispatchRunnable;
import listeners.ForegroundListenerGroup;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class ForegroundTracker {
    public static ForegroundTracker instance;
    public int startedCount = 0;
    public final ArrayList resumedActivities = new ArrayList();
    public final ActivityLifecycleDispatcher lifecycleCallbacks;
    public final ForegroundListenerGroup listeners;
    public long backgroundSince;
    public final Handler handler;
    public final DispatchRunnable stopCheck;
    public boolean isForeground;
    public ForegroundTracker() {
        listeners = new ForegroundListenerGroup();
        lifecycleCallbacks = new ActivityLifecycleDispatcher(this);
        // Main-looper handler, so the posted stopCheck runs on the same thread as the lifecycle
        // callbacks that post and cancel it.
        handler = new Handler(Looper.getMainLooper());
        stopCheck = new DispatchRunnable(this, 2);
    }

    public final void addListener(final ForegroundListener listener) {
        // Locks the group's callback list itself, so adds are serialized with any other code that
        // locks the same list.
        synchronized ((ArrayList) listeners.callbacks) {
            ((ArrayList)listeners.callbacks).add(listener);
        }
    }

    public static ForegroundTracker getInstance(final Context context){
        final ForegroundTracker localInstance = instance;

        if(localInstance == null){
           // The second read under the class lock stops two racing threads from each creating and
           // registering a tracker; the unlocked read above skips the lock once an instance
           // exists.
           synchronized (ForegroundTracker.class){
               final ForegroundTracker tracker = instance;

               if (tracker == null) {
                  final ForegroundTracker tracker2 = new ForegroundTracker();

                  instance = tracker2;
                  // Registration goes through the application context so it outlives the passed
                  // Context; the cast requires that context to be an Application.
                  final Context applicationContext = context.getApplicationContext();
                  ((Application) applicationContext).registerActivityLifecycleCallbacks(tracker2.lifecycleCallbacks);

               }
           }

           return instance;
        }

        return localInstance;
    }
}
