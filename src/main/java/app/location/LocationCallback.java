package app.location;

import android.location.Location;

/**
 * Told of each location fix.
 */
public interface LocationCallback {
    void onLocationChanged(Location location);
}
