/*
 * Builds a CityNewsNavigationManager from a Context supplied by the wrapped provider. The static
 * newInstance lets callers build one directly from a Context they already hold.
 */
package com.prilano.citynews.feature.navigation;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

public final class CityNewsNavigationManager_Factory implements Factory<CityNewsNavigationManager> {
    private final Provider appContextProvider;

    public CityNewsNavigationManager_Factory(Provider injectionProvider) {
        this.appContextProvider = injectionProvider;
    }

    public static CityNewsNavigationManager_Factory create(Provider injectionProvider) {
        return new CityNewsNavigationManager_Factory(injectionProvider);
    }

    public static CityNewsNavigationManager newInstance(Context context) {
        return new CityNewsNavigationManager(context);
    }

    @Override
    public CityNewsNavigationManager get() {
        // The provider is asked on every call, so each get builds a new manager; a value that is
        // not a Context fails the cast.
        return newInstance((Context) this.appContextProvider.get());
    }
}
