package obleno.sdk;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Shared location and listener state; only listenerId is atomic.
 */
public final class LocationState {
    public double latitude;
    public double longitude;
    public boolean trackingEnabled;
    public String status;
    public String statusDetail;
    public String lastError;
    public AtomicReference listenerId;
}
