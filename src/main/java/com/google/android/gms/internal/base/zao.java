/*
 * Registers a broadcast receiver and returns the Intent that registerReceiver hands back, passing
 * a flags value only when zan.zaa() returns true.
 */
package com.google.android.gms.internal.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import compat.CompatBase;

public final class zao extends CompatBase {

    @ResultIgnorabilityUnspecified
    @Deprecated
    public static Intent zaa(Context context, BroadcastReceiver receiver, IntentFilter intentFilter) {
        if (zan.zaa()) {
            // zan.zaa() is read a second time here: true gives flags 2, false gives 0.
            return context.registerReceiver(receiver, intentFilter, 2 != (zan.zaa() ? 2 : 0) ? 0 : 2);
        }
        return context.registerReceiver(receiver, intentFilter);
    }
}
