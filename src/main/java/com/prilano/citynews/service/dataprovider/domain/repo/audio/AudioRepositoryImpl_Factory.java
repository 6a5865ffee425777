package com.prilano.citynews.service.dataprovider.domain.repo.audio;

import inject.DependencyProvider;

import com.prilano.citynews.service.dataprovider.domain.api.CityNewsAPIService;
import com.prilano.citynews.service.dataprovider.domain.db.dao.PodcastDAO;
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO;

import di.Provider;

/**
 * Builds a new AudioRepositoryImpl on every get() from three dependency providers.
 */
public final class AudioRepositoryImpl_Factory implements Provider {
    private final DependencyProvider<CityNewsAPIService> cityNewsAPIServiceProvider;
    private final DependencyProvider<PodcastDAO> podcastDAOProvider;
    private final DependencyProvider<RegionMenuDAO> regionMenuDAOProvider;

    /**
     * The argument order is menu DAO, podcast DAO, API service, the same order used by create,
     * newInstance and the repository constructor.
     */
    public AudioRepositoryImpl_Factory(DependencyProvider<RegionMenuDAO> dependencyProvider, DependencyProvider<PodcastDAO> dependencyProvider2, DependencyProvider<CityNewsAPIService> dependencyProvider3) {
        this.regionMenuDAOProvider = dependencyProvider;
        this.podcastDAOProvider = dependencyProvider2;
        this.cityNewsAPIServiceProvider = dependencyProvider3;
    }

    public static AudioRepositoryImpl_Factory create(DependencyProvider<RegionMenuDAO> regionMenuDAOProvider, DependencyProvider<PodcastDAO> podcastDAOProvider, DependencyProvider<CityNewsAPIService> cityNewsAPIServiceProvider) {
        return new AudioRepositoryImpl_Factory(regionMenuDAOProvider, podcastDAOProvider, cityNewsAPIServiceProvider);
    }

    public static AudioRepositoryImpl newInstance(RegionMenuDAO regionMenuDAO, PodcastDAO podcastDAO, CityNewsAPIService cityNewsAPIService) {
        return new AudioRepositoryImpl(regionMenuDAO, podcastDAO, cityNewsAPIService);
    }

    @Override
    public AudioRepositoryImpl get() {
        // Each call fetches all three dependencies again from their providers.
        return newInstance(this.regionMenuDAOProvider.get(), this.podcastDAOProvider.get(), this.cityNewsAPIServiceProvider.get());
    }
}
