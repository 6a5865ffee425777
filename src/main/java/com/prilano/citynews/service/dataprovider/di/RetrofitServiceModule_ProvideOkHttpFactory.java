/*
 * Hands out the OkHttpClient made by the held RetrofitServiceModule, with no other dependency, and
 * refuses a null client.
 */
package com.prilano.citynews.service.dataprovider.di;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

/**
 * The method is named for OkHttp but returns an OkHttpClient built by the module.
 */
public final class RetrofitServiceModule_ProvideOkHttpFactory implements Factory {
    /**
     * The same module serves every get.
     */
    private final RetrofitServiceModule module;

    public RetrofitServiceModule_ProvideOkHttpFactory(RetrofitServiceModule retrofitServiceModule) {
        this.module = retrofitServiceModule;
    }

    public static RetrofitServiceModule_ProvideOkHttpFactory create(RetrofitServiceModule retrofitServiceModule) {
        return new RetrofitServiceModule_ProvideOkHttpFactory(retrofitServiceModule);
    }

    public static OkHttpClient provideOkHttp(RetrofitServiceModule retrofitServiceModule) {
        OkHttpClient apiClient = retrofitServiceModule.provideOkHttp();
        // Throws if the module returned null.
        Preconditions.checkNotNullFromProvides(apiClient);
        return apiClient;
    }

    @Override
    public OkHttpClient get() {
        // Calls the module on every get; whether clients are shared depends on the module.
        return provideOkHttp(this.module);
    }
}
