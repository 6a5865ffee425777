package com.prilano.citynews.service.dataprovider.di;

import http.ApiClient;

import R9.d_2;

import f8.c_2;

/**
 * The method is named for OkHttp but returns an ApiClient built by the module.
 */
public final class RetrofitServiceModule_ProvideOkHttpFactory implements c_2 {
    private final RetrofitServiceModule module;

    public RetrofitServiceModule_ProvideOkHttpFactory(RetrofitServiceModule retrofitServiceModule) {
        this.module = retrofitServiceModule;
    }

    public static RetrofitServiceModule_ProvideOkHttpFactory create(RetrofitServiceModule retrofitServiceModule) {
        return new RetrofitServiceModule_ProvideOkHttpFactory(retrofitServiceModule);
    }

    public static ApiClient provideOkHttp(RetrofitServiceModule retrofitServiceModule) {
        ApiClient apiClient = retrofitServiceModule.provideOkHttp();
        d_2.v(apiClient);
        return apiClient;
    }

    @Override
    public ApiClient get() {
        // Every call asks the module for a client again. This factory keeps none.
        return provideOkHttp(this.module);
    }
}
