package com.prilano.citynews.service.dataprovider.domain.repo;

import inject.DependencyProvider;

import com.prilano.citynews.service.dataprovider.domain.api.MasterFeedAPIService;

import di.Provider;

/**
 * Builds a new WebLinksRepositoryImpl on every get().
 */
public final class WebLinksRepositoryImpl_Factory implements Provider {
    private final DependencyProvider<MasterFeedAPIService> apiServiceProvider;

    public WebLinksRepositoryImpl_Factory(DependencyProvider<MasterFeedAPIService> dependencyProvider) {
        this.apiServiceProvider = dependencyProvider;
    }

    public static WebLinksRepositoryImpl_Factory create(DependencyProvider<MasterFeedAPIService> apiServiceProvider) {
        return new WebLinksRepositoryImpl_Factory(apiServiceProvider);
    }

    public static WebLinksRepositoryImpl newInstance(MasterFeedAPIService apiService) {
        return new WebLinksRepositoryImpl(apiService);
    }

    @Override
    public WebLinksRepositoryImpl get() {
        // The API service is fetched from its provider on each call, not stored here.
        return newInstance(this.apiServiceProvider.get());
    }
}
