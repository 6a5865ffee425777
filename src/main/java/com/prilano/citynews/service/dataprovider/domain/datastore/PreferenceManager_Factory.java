package com.prilano.citynews.service.dataprovider.domain.datastore;

import L8.a_2;

import android.content.Context;

import f8.c_2;

public final class PreferenceManager_Factory implements c_2 {
    private final a_2 contextProvider;

    public PreferenceManager_Factory(a_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PreferenceManager get() {
        // Each get() builds a new PreferenceManager from the context the provider returns at that
        // moment; nothing is cached here.
        return newInstance((Context) this.contextProvider.get());
    }

    public static PreferenceManager_Factory create(a_2 contextProvider) {
        return new PreferenceManager_Factory(contextProvider);
    }

    public static PreferenceManager newInstance(Context context) {
        return new PreferenceManager(context);
    }
}
