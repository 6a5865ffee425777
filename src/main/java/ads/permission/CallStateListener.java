/*
 * Follows the phone state after a direct call. The first off-hook change reports started, and the
 * next idle state after that reports stopped, unregisters this listener and finishes the
 * CallAction. The two flags keep each report to at most once, and idle states seen before off-hook
 * are ignored.
 */
package ads.permission;

import android.telephony.PhoneStateListener;

import app.logging.LogLevel;
import app.logging.Logger2;
import app.logging.LogUtils;

public final class CallStateListener extends PhoneStateListener {
    public final CallAction action;
    public boolean callStarted = false;
    public boolean callStopped = false;

    public CallStateListener(CallAction callAction) {
        this.action = callAction;
    }

    @Override
    public final void onCallStateChanged(int i, String str) {
        CallAction callAction = this.action;
        // 2 = off-hook
        if (2 == i && !this.callStarted) {
            this.callStarted = true;
            Logger2.log(LogLevel.INFORMATIONAL, "IxteNex", "CALL STARTED");
            callAction.setStatus("started");
        }
        // 0 = idle again after the call
        if (i == 0 && this.callStarted && !this.callStopped) {
            this.callStopped = true;
            Logger2.log(LogLevel.INFORMATIONAL, "IxteNex", "CALL STOPPED");
            try {
                // Unregistering goes through the CallAction's TelephonyManager; a failure is
                // logged and does not stop the status update or finish.
                callAction.telephonyManager.listen(this, 0);
            } catch (Exception e) {
                LogUtils.logException(e, new StringBuilder().append(CallStateListener.class.getSimpleName()).append(": "), LogLevel.ERRORS, "IxteNex");
            }
            callAction.setStatus("stopped");
            callAction.finish();
        }
    }
}
