/*
 * Turns a CityNewsAnalyticsManager from the wrapped provider into an AnalyticsManager through the
 * held AnalyticsModule, rejecting a null result.
 */
package com.prilano.citynews.service.analytics.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager;

import dagger.internal.Factory;

import tracking.AnalyticsManager;

public final class AnalyticsModule_ProvideAnalyticsManagerFactory implements Factory {
    private final AnalyticsModule module;
    /**
     * Supplies the CityNewsAnalyticsManager argument; get casts its value to that type.
     */
    private final Provider managerProvider;

    public AnalyticsModule_ProvideAnalyticsManagerFactory(AnalyticsModule analyticsModule, Provider injectionProvider) {
        this.module = analyticsModule;
        this.managerProvider = injectionProvider;
    }

    public static AnalyticsModule_ProvideAnalyticsManagerFactory create(AnalyticsModule analyticsModule, Provider injectionProvider) {
        return new AnalyticsModule_ProvideAnalyticsManagerFactory(analyticsModule, injectionProvider);
    }

    public static AnalyticsManager provideAnalyticsManager(AnalyticsModule analyticsModule, CityNewsAnalyticsManager cityNewsAnalyticsManager) {
        // The module chooses which AnalyticsManager to return for the given
        // CityNewsAnalyticsManager; this factory only checks that it is not null.
        AnalyticsManager analyticsManager = analyticsModule.provideAnalyticsManager(cityNewsAnalyticsManager);
        Preconditions.checkNotNullFromProvides(analyticsManager);
        return analyticsManager;
    }

    @Override
    public AnalyticsManager get() {
        // The provider is asked again on every call, before the module runs.
        return provideAnalyticsManager(this.module, (CityNewsAnalyticsManager) this.managerProvider.get());
    }
}
