package ad.tracking;

import results.TrackingConfig;

/**
 * Single-method callback that receives one TrackingConfig value per result.
 */
public interface ResultListener {
    void onResult(TrackingConfig alert);
}
