package obleno.sdk;

import app.results.ResultDispatcher;
import request.RequestCallback;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.work.impl.foreground.SystemForegroundService;

import java.util.Map;

/**
 * Main-thread runnable whose kind decides how target, code and extra are cast. A caller must pass
 * objects matching the kind, or run fails with ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int code;
    public final Object extra;

    /**
     * Always kind 0. The callback argument is not stored.
     */
    public DispatchRunnable(OblenoSdk oblenoSdk, int i, Map map, RequestCallback requestCallback) {
        this.kind = 0;
        this.target = oblenoSdk;
        this.code = i;
        this.extra = map;
    }

    public DispatchRunnable(Object target, int i, Object obj, int i2) {
        this.kind = i2;
        this.target = target;
        this.code = i;
        this.extra = obj;
    }

    /**
     * Same fields as the constructor above, but extra comes first and target second.
     */
    public DispatchRunnable(Object extra, Object source, int code, int i) {
        this.kind = i;
        this.extra = extra;
        this.target = source;
        this.code = code;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                OblenoSdk oblenoSdk = (OblenoSdk) this.target;
                int i = this.code;
                // Listeners are told about every code before the code-18 check.
                OblenoSdk.notifyListeners(oblenoSdk, new ThemeDefaults(i, 0));
                return;
            }
            case 1: {
                int i2 = this.code;
                ((ResultDispatcher) this.extra).dispatch(i2, (Intent) this.target);
                return;
            }
            case 2:
                ((NotificationManager) ((SystemForegroundService) this.target).getSystemService(Context.NOTIFICATION_SERVICE)).notify(this.code, (Notification) this.extra);
                return;
            case 3: {
                // Kind 3: a result known at launch goes to its callback, or is kept for it; if code maps
                // to no key, the result is dropped.
                Object result = ((ActivityResultContract.SynchronousResult) this.extra).getValue();
                ActivityResultRegistry registry = (ActivityResultRegistry) this.target;
                registry.dispatchResult(this.code, result);
                return;
            }
            // Kind 4 reports an IntentSender failure as result code 0, with the exception attached
            // as an extra.
            case 4:
                ((ActivityResultRegistry) this.target).dispatchResult(this.code, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) this.extra));
                return;
            // Every kind above 4 lands here, with code used as the typeface style.
            default: {
                Typeface typeface = (Typeface) this.target;
                int style = this.code;
                ((TextView) this.extra).setTypeface(typeface, style);
                return;
            }
        }
    }
}
