package com.prilano.citynews;

import android.app.Application;

import app.di.SingletonComponentImpl;

import com.prilano.citynews.service.analytics.di.AnalyticsModule;
import com.prilano.citynews.service.dataprovider.di.RetrofitServiceModule;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Makes the application-wide component for CityNewsApplication's component manager, which asks
 * once and keeps it.
 */
public final class ComponentAdapter implements ComponentSupplier {
    private final Application application;

    public ComponentAdapter(Application application) {
        this.application = application;
    }

    @Override
    public Object get() {
        return new SingletonComponentImpl(
                new AnalyticsModule(),
                new ApplicationContextModule(application),
                new RetrofitServiceModule()
        );
    }
}
