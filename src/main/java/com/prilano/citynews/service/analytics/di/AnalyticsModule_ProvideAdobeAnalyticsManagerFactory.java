/*
 * Supplies an AdobeAnalyticsManager by calling the AnalyticsModule given at construction; it needs
 * no other dependency.
 */
package com.prilano.citynews.service.analytics.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import adobe.AdobeAnalyticsManager;

public final class AnalyticsModule_ProvideAdobeAnalyticsManagerFactory implements Factory {
    /**
     * Held so that every get calls the same module.
     */
    private final AnalyticsModule module;

    public AnalyticsModule_ProvideAdobeAnalyticsManagerFactory(AnalyticsModule analyticsModule) {
        this.module = analyticsModule;
    }

    public static AnalyticsModule_ProvideAdobeAnalyticsManagerFactory create(AnalyticsModule analyticsModule) {
        return new AnalyticsModule_ProvideAdobeAnalyticsManagerFactory(analyticsModule);
    }

    public static AdobeAnalyticsManager provideAdobeAnalyticsManager(AnalyticsModule analyticsModule) {
        AdobeAnalyticsManager adobeAnalyticsManager = analyticsModule.provideAdobeAnalyticsManager();
        // Throws if the module returned null, so callers never receive a null manager.
        Preconditions.checkNotNullFromProvides(adobeAnalyticsManager);
        return adobeAnalyticsManager;
    }

    @Override
    public AdobeAnalyticsManager get() {
        // The module decides whether repeated calls share one manager.
        return provideAdobeAnalyticsManager(this.module);
    }
}
