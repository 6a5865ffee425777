/*
 * Static wrappers that each make a single Android framework call: clearing color space and config
 * fields on BitmapFactory.Options, setting focusability by int mode, and registering a receiver
 * with flags.
 */
package app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.view.View;

abstract public class ApiCompat {

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static void setFocusable(int i, View view) {
        view.setFocusable(i);
    }

    public static void registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int i) {
        // The int is forwarded as the flags argument of registerReceiver.
        context.registerReceiver(broadcastReceiver, intentFilter, i);
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }
}
