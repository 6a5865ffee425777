/*
 * Supplies PreferenceManager instances for dependency injection: get reads a Context from the
 * stored provider and passes it to newInstance, so each get call builds a fresh manager.
 */
package com.prilano.citynews.service.dataprovider.domain.datastore;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

public final class PreferenceManager_Factory implements Factory {
    private final Provider contextProvider;

    public PreferenceManager_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PreferenceManager get() {
        // The raw provider's value is cast to Context, so a provider yielding another type throws
        // ClassCastException here.
        return newInstance((Context) this.contextProvider.get());
    }

    public static PreferenceManager_Factory create(Provider contextProvider) {
        return new PreferenceManager_Factory(contextProvider);
    }

    public static PreferenceManager newInstance(Context context) {
        return new PreferenceManager(context);
    }
}
