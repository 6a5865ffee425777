package callback;

import ads.interactive.IxteNexController;
import app.ad.InAppDialogAd;
import app.adsdk.AdListener;
import app.adsdk.AdSession;
import app.ixtenex.DetectedAction;
import app.ixtenex.FinishedAction;
import app.logging.LogLevel;
import app.logging.Logger2;
import video.ads.EventParams;

/**
 * An AdListener standing for another object. Kind 4: a detector running beside the controller's own
 * (the GR service collector), whose events are logged and whose end is told to the controller. Kind
 * 28: an in-app dialog's buttons and display, told to its InAppDialogAd (a button index as a
 * warning, "displayed" and "dismissed" as payloads).
 */
public final class CallbackTask implements AdListener {
    public final Object target;
    public final int kind;

    public CallbackTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onError(AdSession session, Error error) {
        Logger2.log(LogLevel.ERRORS, "IxteNex", "onDetectorError: " + error.getMessage());
        if (kind == 4 && session != null) {
            session.finish();
        }
    }

    @Override
    public void onProgress(AdSession session, int progress) {
    }

    @Override
    public void onFinished(AdSession session) {
        if (kind == 4) {
            ((IxteNexController) target).detectors.remove(session);
        }
    }

    @Override
    public void onPayload(AdSession session, String payload, DetectedAction detectedAction) {
        if (kind == 28) {
            InAppDialogAd ad = (InAppDialogAd) target;
            ad.notifyMessage(payload);
            if ("dismissed".equals(payload)) {
                ad.finish();
            }
        } else {
            Logger2.log(LogLevel.INFORMATIONAL, "IxteNex", "onDetectorEvent: " + payload);
        }
    }

    @Override
    public void onEvent(AdSession session, String eventCode, EventParams trackingParams) {
        Logger2.log(LogLevel.INFORMATIONAL, "IxteNex", "onDetected: " + eventCode);
    }

    /** For a dialog, the message is the index of the button pressed: its action becomes the result. */
    @Override
    public void onWarning(AdSession session, String msg) {
        if (kind == 28) {
            InAppDialogAd ad = (InAppDialogAd) target;
            try {
                ad.adDetails = (FinishedAction) ad.actions.get(Integer.parseInt(msg));
            } catch (Exception e) {
                Logger2.log(LogLevel.ERRORS, "IxteNex", "Unknown dialog button: " + msg);
                return;
            }
            ad.notifyEvent("detected", null);
        } else {
            Logger2.log(LogLevel.INFORMATIONAL, "IxteNex", "onWarning: " + msg);
        }
    }
}
