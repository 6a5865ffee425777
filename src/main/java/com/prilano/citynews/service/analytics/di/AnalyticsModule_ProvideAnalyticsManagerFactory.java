package com.prilano.citynews.service.analytics.di;

import inject.InjectionProvider;

import R9.d_2;

import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager;

import f8.c_2;

import analytics.AnalyticsManager;

/**
 * Wraps a CityNewsAnalyticsManager in the AnalyticsManager that the module returns.
 */
public final class AnalyticsModule_ProvideAnalyticsManagerFactory implements c_2 {
    private final AnalyticsModule module;
    private final InjectionProvider managerProvider;

    public AnalyticsModule_ProvideAnalyticsManagerFactory(AnalyticsModule analyticsModule, InjectionProvider injectionProvider) {
        this.module = analyticsModule;
        this.managerProvider = injectionProvider;
    }

    public static AnalyticsModule_ProvideAnalyticsManagerFactory create(AnalyticsModule analyticsModule, InjectionProvider injectionProvider) {
        return new AnalyticsModule_ProvideAnalyticsManagerFactory(analyticsModule, injectionProvider);
    }

    public static AnalyticsManager provideAnalyticsManager(AnalyticsModule analyticsModule, CityNewsAnalyticsManager cityNewsAnalyticsManager) {
        AnalyticsManager analyticsManager = analyticsModule.provideAnalyticsManager(cityNewsAnalyticsManager);
        d_2.v(analyticsManager);
        return analyticsManager;
    }

    @Override
    public AnalyticsManager get() {
        // Each call asks the provider for a CityNewsAnalyticsManager first. Whether that is a
        // fresh one depends on the provider.
        return provideAnalyticsManager(this.module, (CityNewsAnalyticsManager) this.managerProvider.get());
    }
}
