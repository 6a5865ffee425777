package com.prilano.citynews.service.dataprovider.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import com.prilano.citynews.service.dataprovider.domain.api.MasterFeedAPIService;

import dagger.internal.Factory;

/**
 * The method is named for a global service but returns a MasterFeedAPIService. It is built from
 * the same Retrofit type as the CityNews service.
 */
public final class RetrofitServiceModule_ProvideGlobalAPIServiceFactory implements Factory {
    private final RetrofitServiceModule module;
    private final Provider retrofitProvider;

    public RetrofitServiceModule_ProvideGlobalAPIServiceFactory(RetrofitServiceModule retrofitServiceModule, Provider injectionProvider) {
        this.module = retrofitServiceModule;
        this.retrofitProvider = injectionProvider;
    }

    public static RetrofitServiceModule_ProvideGlobalAPIServiceFactory create(RetrofitServiceModule retrofitServiceModule, Provider injectionProvider) {
        return new RetrofitServiceModule_ProvideGlobalAPIServiceFactory(retrofitServiceModule, injectionProvider);
    }

    public static MasterFeedAPIService provideGlobalAPIService(RetrofitServiceModule retrofitServiceModule, Retrofit retrofit) {
        MasterFeedAPIService service = retrofitServiceModule.provideGlobalAPIService(retrofit);
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }

    @Override
    public MasterFeedAPIService get() {
        // The provider must yield an Retrofit, or the cast fails.
        return provideGlobalAPIService(this.module, (Retrofit) this.retrofitProvider.get());
    }
}
