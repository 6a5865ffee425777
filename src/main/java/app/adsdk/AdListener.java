/*
 * Callbacks through which an AdSession reports errors, finishing, payloads, tracking events and
 * other notices, each call carrying the session it comes from.
 */
package app.adsdk;

import app.ixtenex.DetectedAction;

import video.ads.EventParams;

public interface AdListener {

    void onError(AdSession session, Error val);
    void onProgress(AdSession session , int progress);
    void onFinished(AdSession session);

    void onPayload(AdSession session, String payload, DetectedAction detectedAction);


    void onEvent(AdSession session, String eventCode, EventParams trackingParams);

    void onWarning(AdSession session, String msg);
}
