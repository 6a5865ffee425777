/*
 * Dagger factory that builds WebLinksRepositoryImpl from a single master-feed API service
 * provider; create() wraps the provider and newInstance() calls the constructor directly.
 */
package com.prilano.citynews.service.dataprovider.domain.repo;

import javax.inject.Provider;

import com.prilano.citynews.service.dataprovider.domain.api.MasterFeedAPIService;

import dagger.internal.Factory;

public final class WebLinksRepositoryImpl_Factory implements Factory {
    private final Provider<MasterFeedAPIService> apiServiceProvider;

    public WebLinksRepositoryImpl_Factory(Provider<MasterFeedAPIService> dependencyProvider) {
        this.apiServiceProvider = dependencyProvider;
    }

    public static WebLinksRepositoryImpl_Factory create(Provider<MasterFeedAPIService> apiServiceProvider) {
        return new WebLinksRepositoryImpl_Factory(apiServiceProvider);
    }

    public static WebLinksRepositoryImpl newInstance(MasterFeedAPIService apiService) {
        return new WebLinksRepositoryImpl(apiService);
    }

    @Override
    public WebLinksRepositoryImpl get() {
        // The provider is queried on every call, so each get() yields a new repository built
        // around whatever service instance the provider returns at that moment.
        return newInstance(this.apiServiceProvider.get());
    }
}
