/*
 * Sends an HTTP GET for each TrackingEvent on an AsyncTask background thread, then reports the
 * outcome to a TrackingCallback on the main thread. doInBackground sorts the events into success
 * and failure lists and wraps the failures in an ErrorListException inside a TrackingResult.
 * onPostExecute casts those fields back, then calls onError, onSuccess or both, skipping each one
 * whose list is empty.
 */
package ad.tracking;

import app.error.ErrorListException;

import android.os.AsyncTask;
import android.util.Log;

import com.brightcove.player.network.HttpService;

import callbacks.TrackingCallback;

import java.util.ArrayList;
import java.util.List;

public final class TrackingTask extends AsyncTask<TrackingEvent, Void, TrackingResult> {

    public final HttpService httpService;
    public final TrackingCallback callback;

    public TrackingTask(final HttpService pHttpService, final TrackingCallback pCallback) {
        httpService = pHttpService;
        callback = pCallback;
    }

    @Override
    public final TrackingResult doInBackground(TrackingEvent[] events) {
        final List<TrackingEvent> successes = new ArrayList();
        final List<TrackingEvent> failures = new ArrayList();

        for (final TrackingEvent event : events) {
            try {
                httpService.doGetRequest(event.uri);
                successes.add(event);
            } catch (final Exception ex) {
                // A null event reaches this catch through the exception from event.uri, so the log
                // line guards against it; the event is still recorded as a failure.
                if (event != null && event.uri != null) {
                    Log.e("n", "Error tracking uri: " + event.uri + " " + ex);
                } else {
                    Log.e("n", "Error tracking uri: " + ex.toString());
                }
                failures.add(event);
            }
        }

        final ErrorListException errors = new ErrorListException(failures);
        return new TrackingResult(successes, errors);
    }

    @Override
    public final void onPostExecute(final TrackingResult result) {
        // These casts depend on doInBackground storing a List of events in successes and an
        // ErrorListException in failures.
        final ErrorListException exception = (ErrorListException) result.failures;
        final List<TrackingEvent> trackingEvents = (List<TrackingEvent>) result.successes;

        // Errors are reported before successes, and a single run with mixed results triggers both
        // callbacks.
        if (exception != null && exception.errors != null && !exception.errors.isEmpty()) {
            callback.onError(exception);
        }

        if (trackingEvents != null && !trackingEvents.isEmpty()) {
            callback.onSuccess(trackingEvents);
        }

    }
}
