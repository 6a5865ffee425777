package com.prilano.citynews.widgets;

import android.content.Context;
import android.content.Intent;

import androidx.glance.appwidget.GlanceAppWidgetReceiver;

import app.newsfeed.ui.NewsServiceInjector;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of AudioWidgetReceiver: injects the receiver from the application's component before it handles
 * its first broadcast.
 */
public abstract class Hilt_AudioWidgetReceiver extends GlanceAppWidgetReceiver {
    private volatile boolean injected = false;

    private final Object injectedLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
        super.onReceive(context, intent);
    }

    protected void inject(Context context) {
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    ((NewsServiceInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectAudioWidgetReceiver(UnsafeCasts.<AudioWidgetReceiver>unsafeCast(this));
                    injected = true;
                }
            }
        }
    }
}
