package com.prilano.citynews.feature.navigation;

import inject.InjectionProvider;

import android.content.Context;

import f8.c_2;

/**
 * Each get() builds a new CityNewsNavigationManager. Nothing is cached here.
 */
public final class CityNewsNavigationManager_Factory implements c_2 {
    private final InjectionProvider appContextProvider;

    public CityNewsNavigationManager_Factory(InjectionProvider injectionProvider) {
        this.appContextProvider = injectionProvider;
    }

    public static CityNewsNavigationManager_Factory create(InjectionProvider injectionProvider) {
        return new CityNewsNavigationManager_Factory(injectionProvider);
    }

    public static CityNewsNavigationManager newInstance(Context context) {
        return new CityNewsNavigationManager(context);
    }

    @Override
    public CityNewsNavigationManager get() {
        // The provider must yield a Context, or the cast fails here.
        return newInstance((Context) this.appContextProvider.get());
    }
}
