package callbacks;

import ad.tracking.TrackingEvent;

import android.util.Log;

import app.error.ErrorListException;

import java.util.List;

/**
 * Result callbacks of background tasks; kind 8 is the SSAI beacon sender's: it logs the beacons
 * that were sent and those that failed.
 */
public final class TrackingCallback {
    public final int kind;

    public TrackingCallback(int kind) {
        this.kind = kind;
    }

    public void onSuccess(Object result) {
        for (Object event : (List) result) {
            Log.v("TrackingEventsTracker", "Tracking sent: " + ((TrackingEvent) event).uri);
        }
    }

    public void onError(Exception error) {
        if (error instanceof ErrorListException) {
            for (Object event : ((ErrorListException) error).errors) {
                Log.w("TrackingEventsTracker", "Tracking failed: " + event);
            }
        } else {
            Log.w("TrackingEventsTracker", "Tracking failed", error);
        }
    }
}
