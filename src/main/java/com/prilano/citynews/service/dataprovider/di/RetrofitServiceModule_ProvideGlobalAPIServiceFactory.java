package com.prilano.citynews.service.dataprovider.di;

import inject.InjectionProvider;

import R9.d_2;

import Z9.S_2;

import com.prilano.citynews.service.dataprovider.domain.api.MasterFeedAPIService;

import f8.c_2;

/**
 * The method is named for a global service but returns a MasterFeedAPIService. It is built from
 * the same S_2 type as the CityNews service.
 */
public final class RetrofitServiceModule_ProvideGlobalAPIServiceFactory implements c_2 {
    private final RetrofitServiceModule module;
    private final InjectionProvider retrofitProvider;

    public RetrofitServiceModule_ProvideGlobalAPIServiceFactory(RetrofitServiceModule retrofitServiceModule, InjectionProvider injectionProvider) {
        this.module = retrofitServiceModule;
        this.retrofitProvider = injectionProvider;
    }

    public static RetrofitServiceModule_ProvideGlobalAPIServiceFactory create(RetrofitServiceModule retrofitServiceModule, InjectionProvider injectionProvider) {
        return new RetrofitServiceModule_ProvideGlobalAPIServiceFactory(retrofitServiceModule, injectionProvider);
    }

    public static MasterFeedAPIService provideGlobalAPIService(RetrofitServiceModule retrofitServiceModule, S_2 retrofit) {
        MasterFeedAPIService service = retrofitServiceModule.provideGlobalAPIService(retrofit);
        d_2.v(service);
        return service;
    }

    @Override
    public MasterFeedAPIService get() {
        // The provider must yield an S_2, or the cast fails.
        return provideGlobalAPIService(this.module, (S_2) this.retrofitProvider.get());
    }
}
