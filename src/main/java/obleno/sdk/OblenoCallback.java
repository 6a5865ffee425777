package obleno.sdk;

import java.util.Map;

import request.RequestCallback;

/**
 * Receives the interactive controller's ad events (code, parameters, the interactions parsed from
 * the ad).
 */
public interface OblenoCallback {
    void onOblenoEvent(int eventCode, Map params, RequestCallback interactions);
}
