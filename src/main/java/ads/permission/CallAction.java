/*
 * Places or dials a phone call for an ad, using the number in the params map. A direct CALL intent
 * is used only when directCall is "true", CALL_PHONE is granted and the SIM is ready; otherwise
 * DIAL is used. When a tracking event asks for started or stopped, and READ_PHONE_STATE is also
 * granted on the direct path, a CallStateListener is registered on the stored TelephonyManager and
 * finish is left to it; on every other path execute finishes or rejects the action itself.
 */
package ads.permission;

import action.InteractiveAction;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

import app.logging.LogLevel;
import app.logging.Logger2;
import app.ixtenex.FinishedAction;
import app.logging.LogUtils;

import java.util.ArrayList;
import java.util.Map;

public final class CallAction extends InteractiveAction {
    /**
     * Kept so CallStateListener can unregister itself through it when the call ends.
     */
    public TelephonyManager telephonyManager;

    @Override
    public final void execute(Context context) {
        boolean z;
        Intent intent;
        boolean z2;
        FinishedAction finishedAction = (FinishedAction) this.action;
        Boolean bool = null;
        if (finishedAction.params.containsKey("number")) {
            StringBuilder m = LogUtils.newBuilder("tel:");
            m.append((String) finishedAction.params.get("number"));
            String sb = m.toString();
            if (context.checkCallingOrSelfPermission("android.permission.CALL_PHONE") == 0) {
                z = true;
            } else {
                z = false;
            }
            if (context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") == 0) {
                z2 = true;
            } else {
                z2 = false;
            }
            // Whether any tracking event wants the call start/stop reported
            ArrayList arrayList = finishedAction.trackingEvents;
            if (arrayList != null) {
                for (Map map : (ArrayList<Map>) arrayList) {
                    if (map.containsKey("started") || map.containsKey("stopped")) {
                        bool = Boolean.TRUE;
                        break;
                    }
                }
            }
            // bool stays null when no tracking event names started or stopped, so booleanValue
            // defaults to false.
            boolean booleanValue = bool != null ? bool.booleanValue() : false;
            // directCall is a string, and only "true" in any letter case enables a direct call.
            boolean booleanValue2 = finishedAction.params.containsKey("directCall") ? Boolean.valueOf((String) finishedAction.params.get("directCall")).booleanValue() : false;
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            this.telephonyManager = telephonyManager;
            // 5 = SIM ready
            boolean z3 = telephonyManager.getSimState() == 5;
            if (booleanValue2 && z && z3) {
                intent = new Intent("android.intent.action.CALL");
                if (booleanValue) {
                    if (z2) {
                        try {
                            this.telephonyManager.listen(new CallStateListener(this), 32);
                        } catch (Exception e) {
                            StringBuilder m2 = new StringBuilder();
                            LogUtils.appendException(e, m2, ": ");
                            LogUtils.logException(e, m2, LogLevel.ERRORS, "IxteNex");
                        }
                    } else {
                        Logger2.log(LogLevel.DEVELOPER_ERRORS, "IxteNex", "Missing permission: android.permission.READ_PHONE_STATE required by PhoneStateListener");
                    }
                }
            } else {
                intent = new Intent("android.intent.action.DIAL");
                // Status fallback records that a direct call was asked for but DIAL is used
                // instead.
                if (booleanValue2) {
                    if (!z) {
                        Logger2.log(LogLevel.DEVELOPER_ERRORS, "IxteNex", "Missing permission: android.permission.CALL_PHONE required by intent");
                    }
                    setStatus("fallback");
                }
            }
            intent.addFlags(268435456);
            intent.setData(Uri.parse(sb));
            try {
                // With no handler the action is rejected and returns before the finish check
                // below.
                if (intent.resolveActivity(context.getPackageManager()) == null) {
                    Logger2.log(LogLevel.ERRORS, "IxteNex", "Did not find any applications that handle tel:");
                    reject();
                    return;
                }
                context.startActivity(intent);
                // started is set here whenever no listener will report it, including a direct call
                // with call tracking but without READ_PHONE_STATE, where no listener was
                // registered.
                if (!booleanValue || (!z2 && intent.getAction().equals("android.intent.action.CALL"))) {
                    Logger2.log(LogLevel.INFORMATIONAL, "IxteNex", "CALL STARTED");
                    setStatus("started");
                }
                // A DIAL intent ends with status dialled, even when started was set just before.
                if (intent.getAction().equals("android.intent.action.DIAL")) {
                    Logger2.log(LogLevel.INFORMATIONAL, "IxteNex", "CALL DIALLED");
                    setStatus("dialled");
                }
            } catch (SecurityException unused) {
                Logger2.log(LogLevel.DEVELOPER_ERRORS, "IxteNex", "Missing permission: android.permission.CALL_PHONE required by intent");
                setStatus("error");
            } catch (Exception unused2) {
                Logger2.log(LogLevel.ERRORS, "IxteNex", "Error sending call");
                setStatus("error");
            }
            // finish() is deferred only when a direct CALL was made, tracking wants call events,
            // READ_PHONE_STATE is granted and the SIM is ready. Otherwise the action finishes here.
            if (!booleanValue || !z2 || !z3 || !booleanValue2 || !z) {
                finish();
                return;
            }
            return;
        }
        Logger2.log(LogLevel.ERRORS, "IxteNex", "number missing");
        reject();
    }

    public CallAction(Object obj) {
        super(obj);
    }
}
