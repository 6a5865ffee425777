/*
 * Receives Android activity lifecycle callbacks, updates the shared ForegroundTracker's state,
 * then passes each event on to the ActivityCallbacks in its own listener list. Started and stopped
 * events keep a count of started activities. The first start switches the tracker to foreground
 * and notifies its listeners, while the count reaching zero schedules a delayed check on the
 * tracker's handler. Resumed and paused events keep the tracker's list of resumed activities.
 */
package lifecycle.foreground;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

public final class ActivityLifecycleDispatcher implements ActivityCallbacks {
    /**
     * Its public fields are read and written here without locking, which relies on lifecycle
     * callbacks arriving on the main thread.
     */
    public final ForegroundTracker tracker;
    /**
     * Raw list whose elements are cast to ActivityCallbacks during dispatch, so any other element
     * type would throw ClassCastException when an event is passed on.
     */
    public final ArrayList listeners;

    public ActivityLifecycleDispatcher (final ForegroundTracker foregroundTracker) {
        tracker = foregroundTracker;
        listeners = new ArrayList();
    }

    public final void dispatchPaused(final Activity activity){
        // Iterating a snapshot lets a listener add or remove listeners inside its own callback
        // without a ConcurrentModificationException; such changes take effect from the next event.
        final ArrayList listenersCopy = new ArrayList(listeners);

        for (final Iterator iterator = listenersCopy.iterator(); iterator.hasNext();) {
            ((ActivityCallbacks)iterator.next()).onActivityPaused(activity);
        }
    }

    public final void dispatchResumed(final Activity activity){
        final ArrayList listenersCopy = new ArrayList(listeners);

        for (final Iterator iterator = listenersCopy.iterator(); iterator.hasNext();) {
            ((ActivityCallbacks)iterator.next()).onActivityResumed(activity);
        }
    }

    public final void dispatchStarted(final Activity activity){
        final ArrayList listenersCopy = new ArrayList(listeners);

        for (final Iterator iterator = listenersCopy.iterator(); iterator.hasNext();) {
            ((ActivityCallbacks)iterator.next()).onActivityStarted(activity);
        }
    }

    public final void dispatchStopped(final Activity activity){
        final ArrayList listenersCopy = new ArrayList(listeners);

        for (final Iterator iterator = listenersCopy.iterator(); iterator.hasNext();) {
            ((ActivityCallbacks)iterator.next()).onActivityStopped(activity);
        }
    }

    public final void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
        final ArrayList listenersCopy = new ArrayList(listeners);

        for (final Iterator iterator = listenersCopy.iterator(); iterator.hasNext();) {
            ((ActivityCallbacks)iterator.next()).onActivityCreated(activity, savedInstanceState);
        }
    }

    public final void onActivityDestroyed(final Activity activity) {
        final ArrayList listenersCopy = new ArrayList(listeners);

        for (final Iterator iterator = listenersCopy.iterator(); iterator.hasNext();) {
            ((ActivityCallbacks)iterator.next()).onActivityDestroyed(activity);
        }
    }
    @Override
    public final void onActivityPaused(final Activity activity) {
        final ForegroundTracker tracker = this.tracker;
        final ArrayList resumedActivities = tracker.resumedActivities;
        // remove drops only the first matching entry, pairing with the add in onActivityResumed.
        // The tracker is updated before listeners run, so they see the list without this activity.
        resumedActivities.remove(activity);
        dispatchPaused(activity);
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        final ForegroundTracker tracker = this.tracker;
        final ArrayList resumedActivities = tracker.resumedActivities;
        // There is no duplicate check: a resume without a matching pause leaves the activity
        // listed twice.
        resumedActivities.add(activity);
        dispatchResumed(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {
        final ArrayList listenersCopy = new ArrayList(listeners);

        for (final Iterator iterator = listenersCopy.iterator(); iterator.hasNext();) {
            ((ActivityCallbacks)iterator.next()).onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
        final ForegroundTracker tracker = this.tracker;
        // Cancels any background check posted by onActivityStopped, so returning within the 200 ms
        // window never reaches that check.
        tracker.handler.removeCallbacks(tracker.stopCheck);
        tracker.startedCount++;
        // Only the transition notifies. When the count goes from 0 to 1 with isForeground false,
        // listeners get onForegrounded(now); a second activity starting (1 to 2) notifies nobody.
        if (!tracker.isForeground) {
            final long now = System.currentTimeMillis();
            tracker.isForeground = true;
            tracker.listeners.onForegrounded(now);
        }
        dispatchStarted(activity);
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
        final ForegroundTracker tracker = this.tracker;
        final int startedCount = tracker.startedCount;
        // Clamped at zero so a stop without a matching start cannot drive the count negative.
        if (startedCount > 0) {
            tracker.startedCount = startedCount - 1;
        }
        final int startedCount2 = tracker.startedCount;
        // When activity A opens B, Android starts B before stopping A, so the count goes 1, 2, 1
        // and never reaches zero. Only a stop of the last started activity enters this branch.
        if (startedCount2 == 0) {
            final boolean isForeground = tracker.isForeground;
            if (isForeground) {
                // the background check runs after a short delay, so a quick activity switch does not count
                tracker.backgroundSince = System.currentTimeMillis() + 200;
                tracker.handler.postDelayed(tracker.stopCheck, 200L);
            }
        }
        // Listeners are told after the tracker state changes, as in the other handlers.
        dispatchStopped(activity);
    }
}
