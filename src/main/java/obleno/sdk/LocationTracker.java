package obleno.sdk;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import app.location.LocationCallback;
import app.logging.LogLevel;
import app.logging.LogUtils;
import app.logging.Logger2;

/**
 * Relays each fix to listener. Provider enable, disable and status changes are ignored.
 */
public final class LocationTracker implements LocationListener {
    public static final int KIND_DEFAULT = 0;
    public LocationManager locationManager;
    public LocationCallback listener;

    public static Location getLastKnownLocation(Context context) {
        LogLevel logLevel = LogLevel.ERRORS;
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService("location");
            Location location = null;
            // keep the newest fix among all enabled providers
            for (String str : locationManager.getProviders(true)) {
                Location lastKnownLocation = locationManager.getLastKnownLocation(str);
                // A fix replaces the current pick only when both timestamps are positive and it is
                // strictly newer. A fix with time 0 never displaces an earlier one, so ties go to
                // the first provider listed.
                if (lastKnownLocation != null && (location == null || (lastKnownLocation.getTime() > 0 && location.getTime() > 0 && lastKnownLocation.getTime() > location.getTime()))) {
                    location = lastKnownLocation;
                }
            }
            return location;
        } catch (SecurityException e) {
            Logger2.log(logLevel, "d", LogUtils.newBuilder("Exception getting location: SecurityException: ").append(e.getMessage()).toString());
            return null;
        } catch (Exception e2) {
            StringBuilder builder = LogUtils.newBuilder("Exception getting location: ");
            LogUtils.appendException(e2, builder, ": ");
            LogUtils.logException(e2, builder, logLevel, "d");
            return null;
        }
    }

    public static boolean hasLocationPermission(Context context) {
        // Either coarse or fine permission is enough; 0 is PackageManager.PERMISSION_GRANTED.
        if (context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == 0 || context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0) {
            return true;
        }
        // Logged on every failed check, not just the first.
        Logger2.logEvent(LogLevel.ERRORS, "d", "location_no_auth", 1, null, null);
        return false;
    }

    @Override // android.location.LocationListener
    public final void onLocationChanged(Location location) {
        LocationCallback locationCallback = this.listener;
        // Fixes that arrive before a listener is set are dropped.
        if (locationCallback != null) {
            locationCallback.onLocationChanged(location);
        }
    }

    @Override // android.location.LocationListener
    public final void onProviderDisabled(String str) {
    }

    @Override // android.location.LocationListener
    public final void onProviderEnabled(String str) {
    }

    @Override // android.location.LocationListener
    public final void onStatusChanged(String str, int i, Bundle bundle) {
    }
}
