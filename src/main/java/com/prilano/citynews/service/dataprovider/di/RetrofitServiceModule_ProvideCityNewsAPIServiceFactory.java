package com.prilano.citynews.service.dataprovider.di;

import inject.InjectionProvider;

import R9.d_2;

import Z9.S_2;

import com.prilano.citynews.service.dataprovider.domain.api.CityNewsAPIService;

import f8.c_2;

/**
 * Builds the CityNews API service from whatever S_2 the provider returns.
 */
public final class RetrofitServiceModule_ProvideCityNewsAPIServiceFactory implements c_2 {
    private final RetrofitServiceModule module;
    private final InjectionProvider retrofitProvider;

    public RetrofitServiceModule_ProvideCityNewsAPIServiceFactory(RetrofitServiceModule retrofitServiceModule, InjectionProvider injectionProvider) {
        this.module = retrofitServiceModule;
        this.retrofitProvider = injectionProvider;
    }

    public static RetrofitServiceModule_ProvideCityNewsAPIServiceFactory create(RetrofitServiceModule retrofitServiceModule, InjectionProvider injectionProvider) {
        return new RetrofitServiceModule_ProvideCityNewsAPIServiceFactory(retrofitServiceModule, injectionProvider);
    }

    public static CityNewsAPIService provideCityNewsAPIService(RetrofitServiceModule retrofitServiceModule, S_2 retrofit) {
        CityNewsAPIService service = retrofitServiceModule.provideCityNewsAPIService(retrofit);
        d_2.v(service);
        return service;
    }

    @Override
    public CityNewsAPIService get() {
        // The provider must yield an S_2, or the cast fails. It is asked again on every call.
        return provideCityNewsAPIService(this.module, (S_2) this.retrofitProvider.get());
    }
}
