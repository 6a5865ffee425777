package ad.tracking;

import E2.J_2;

/**
 * Single-method callback that receives one J_2 value per result.
 */
public interface ResultListener {
    void onResult(J_2 alert);
}
