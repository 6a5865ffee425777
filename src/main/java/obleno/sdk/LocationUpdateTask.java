package obleno.sdk;

import app.dispatch.OptOutState;

import android.location.Criteria;
import android.os.Looper;

import app.logging.LogLevel;
import app.logging.LogUtils;

import com.adobe.marketing.mobile.AdobeCallback;

import java.util.TimerTask;

/**
 * One timer task with two behaviours chosen by kind. Kind 0 asks for a single location fix. Kind 1
 * clears the opt-out flag and reports true to the callback.
 */
public final class LocationUpdateTask extends TimerTask {
    public final int kind;
    public final Object payload;
    public final Object target;

    public LocationUpdateTask(OptOutState optOutState, AdobeCallback adobeCallback) {
        this.kind = 1;
        this.payload = optOutState;
        this.target = adobeCallback;
    }

    public LocationUpdateTask(LocationTracker locationTracker, Criteria criteria) {
        this.kind = 0;
        this.target = locationTracker;
        this.payload = criteria;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        Object obj2 = this.payload;
        switch (this.kind) {
            case 0:
                try {
                    LocationTracker locationTracker = (LocationTracker) obj;
                    // Fixes are delivered on the main looper, so the tracker's callback runs on
                    // the main thread whichever timer thread fires this.
                    locationTracker.locationManager.requestSingleUpdate((Criteria) obj2, locationTracker, Looper.getMainLooper());
                    return;
                } catch (Exception e) {
                    LogLevel logLevel = LogLevel.ERRORS;
                    StringBuilder builder = LogUtils.newBuilder("Could not start LocationUpdates with ");
                    LogUtils.appendException(e, builder, ": ");
                    LogUtils.logException(e, builder, logLevel, "d");
                    return;
                }
            default:
                ((OptOutState) obj2).optedOut = false;
                ((AdobeCallback) obj).call(Boolean.TRUE);
                return;
        }
    }
}
