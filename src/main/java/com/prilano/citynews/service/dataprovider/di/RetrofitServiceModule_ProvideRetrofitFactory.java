package com.prilano.citynews.service.dataprovider.di;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import dagger.internal.Factory;

/**
 * Needs an OkHttpClient from its provider before the module can build the Retrofit instance.
 */
public final class RetrofitServiceModule_ProvideRetrofitFactory implements Factory {
    private final RetrofitServiceModule module;
    private final Provider okHttpClientProvider;

    public RetrofitServiceModule_ProvideRetrofitFactory(RetrofitServiceModule retrofitServiceModule, Provider injectionProvider) {
        this.module = retrofitServiceModule;
        this.okHttpClientProvider = injectionProvider;
    }

    public static RetrofitServiceModule_ProvideRetrofitFactory create(RetrofitServiceModule retrofitServiceModule, Provider injectionProvider) {
        return new RetrofitServiceModule_ProvideRetrofitFactory(retrofitServiceModule, injectionProvider);
    }

    public static Retrofit provideRetrofit(RetrofitServiceModule retrofitServiceModule, OkHttpClient apiClient) {
        Retrofit retrofit = retrofitServiceModule.provideRetrofit(apiClient);
        Preconditions.checkNotNullFromProvides(retrofit);
        return retrofit;
    }

    @Override
    public Retrofit get() {
        // The provider must yield an OkHttpClient, or the cast fails. Each call builds a new Retrofit
        // through the module.
        return provideRetrofit(this.module, (OkHttpClient) this.okHttpClientProvider.get());
    }
}
