package com.prilano.citynews.feature.navigation.di;

import inject.InjectionProvider;

import R9.d_2;

import android.content.Context;

import navigation.NavigationManager;

import f8.c_2;

/**
 * Each get() asks NavigationModule.INSTANCE for a new manager. It does not reuse an earlier
 * result.
 */
public final class NavigationModule_ProvidesNavigationManagerFactory implements c_2 {
    private final InjectionProvider contextProvider;

    public NavigationModule_ProvidesNavigationManagerFactory(InjectionProvider injectionProvider) {
        this.contextProvider = injectionProvider;
    }

    public static NavigationModule_ProvidesNavigationManagerFactory create(InjectionProvider injectionProvider) {
        return new NavigationModule_ProvidesNavigationManagerFactory(injectionProvider);
    }

    public static NavigationManager providesNavigationManager(Context context) {
        NavigationManager navigationManager = NavigationModule.INSTANCE.providesNavigationManager(context);
        d_2.v(navigationManager);
        return navigationManager;
    }

    @Override
    public NavigationManager get() {
        // The provider must yield a Context, or the cast fails.
        return providesNavigationManager((Context) this.contextProvider.get());
    }
}
