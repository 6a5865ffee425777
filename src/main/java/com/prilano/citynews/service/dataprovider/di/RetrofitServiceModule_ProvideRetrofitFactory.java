package com.prilano.citynews.service.dataprovider.di;

import http.ApiClient;

import inject.InjectionProvider;

import R9.d_2;

import Z9.S_2;

import f8.c_2;

/**
 * Needs an ApiClient from its provider before the module can build the S_2 instance.
 */
public final class RetrofitServiceModule_ProvideRetrofitFactory implements c_2 {
    private final RetrofitServiceModule module;
    private final InjectionProvider okHttpClientProvider;

    public RetrofitServiceModule_ProvideRetrofitFactory(RetrofitServiceModule retrofitServiceModule, InjectionProvider injectionProvider) {
        this.module = retrofitServiceModule;
        this.okHttpClientProvider = injectionProvider;
    }

    public static RetrofitServiceModule_ProvideRetrofitFactory create(RetrofitServiceModule retrofitServiceModule, InjectionProvider injectionProvider) {
        return new RetrofitServiceModule_ProvideRetrofitFactory(retrofitServiceModule, injectionProvider);
    }

    public static S_2 provideRetrofit(RetrofitServiceModule retrofitServiceModule, ApiClient apiClient) {
        S_2 retrofit = retrofitServiceModule.provideRetrofit(apiClient);
        d_2.v(retrofit);
        return retrofit;
    }

    @Override
    public S_2 get() {
        // The provider must yield an ApiClient, or the cast fails. Each call builds a new S_2
        // through the module.
        return provideRetrofit(this.module, (ApiClient) this.okHttpClientProvider.get());
    }
}
