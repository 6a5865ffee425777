/*
 * Supplies a NavigationManager by passing a Context from the wrapped provider to the
 * NavigationModule singleton, rejecting a null result.
 */
package com.prilano.citynews.feature.navigation.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import android.content.Context;

import com.prilano.citynews.feature.navigation.NavigationManager;

import dagger.internal.Factory;

public final class NavigationModule_ProvidesNavigationManagerFactory implements Factory<NavigationManager> {
    private final Provider contextProvider;

    public NavigationModule_ProvidesNavigationManagerFactory(Provider injectionProvider) {
        this.contextProvider = injectionProvider;
    }

    public static NavigationModule_ProvidesNavigationManagerFactory create(Provider injectionProvider) {
        return new NavigationModule_ProvidesNavigationManagerFactory(injectionProvider);
    }

    public static NavigationManager providesNavigationManager(Context context) {
        // Delegates to the module's INSTANCE rather than to an injected module object, so no
        // module is held in a field.
        NavigationManager navigationManager = NavigationModule.INSTANCE.providesNavigationManager(context);
        // Throws when the module returned null, so callers never get a null manager.
        Preconditions.checkNotNullFromProvides(navigationManager);
        return navigationManager;
    }

    @Override
    public NavigationManager get() {
        // Provider and module are consulted again on each get; whether the same manager comes back
        // depends on the module.
        return providesNavigationManager((Context) this.contextProvider.get());
    }
}
