package obleno.sdk;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * The listener id is the device's advertising id (looked up through Play services, so off the main
 * thread); tracking is enabled unless the user limited ad tracking.
 */
public final class ListenerIdProvider {
    private ListenerIdProvider() {
    }

    public static String getListenerId(Context context) throws Exception {
        String id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        return id != null ? id : "";
    }

    public static boolean isTrackingEnabled(Context context) throws Exception {
        return !AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled();
    }
}
