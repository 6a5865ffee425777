/*
 * Produces a CityNewsAPIService by handing a Retrofit from the wrapped provider to the held
 * RetrofitServiceModule and refusing a null result. The static method lets callers supply both the
 * module and the Retrofit themselves.
 */
package com.prilano.citynews.service.dataprovider.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import com.prilano.citynews.service.dataprovider.domain.api.CityNewsAPIService;

import dagger.internal.Factory;

/**
 * Builds the CityNews API service from whatever Retrofit the provider returns.
 */
public final class RetrofitServiceModule_ProvideCityNewsAPIServiceFactory implements Factory {
    /**
     * Module passed in at construction and reused by every get.
     */
    private final RetrofitServiceModule module;
    /**
     * Source of the Retrofit instance handed to the module.
     */
    private final Provider retrofitProvider;

    public RetrofitServiceModule_ProvideCityNewsAPIServiceFactory(RetrofitServiceModule retrofitServiceModule, Provider injectionProvider) {
        this.module = retrofitServiceModule;
        this.retrofitProvider = injectionProvider;
    }

    public static RetrofitServiceModule_ProvideCityNewsAPIServiceFactory create(RetrofitServiceModule retrofitServiceModule, Provider injectionProvider) {
        return new RetrofitServiceModule_ProvideCityNewsAPIServiceFactory(retrofitServiceModule, injectionProvider);
    }

    public static CityNewsAPIService provideCityNewsAPIService(RetrofitServiceModule retrofitServiceModule, Retrofit retrofit) {
        // The module builds the service from the given Retrofit; this class adds only the null
        // check that follows.
        CityNewsAPIService service = retrofitServiceModule.provideCityNewsAPIService(retrofit);
        // Throws when the module returned null.
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }

    @Override
    public CityNewsAPIService get() {
        // The provider must yield an Retrofit, or the cast fails. It is asked again on every call.
        return provideCityNewsAPIService(this.module, (Retrofit) this.retrofitProvider.get());
    }
}
