/*
 * Dagger factory that builds AudioRepositoryImpl from three providers: the region menu DAO, the
 * podcast DAO and the CityNews API service. create() stores the providers, and get() resolves them
 * and calls newInstance(), which can also be used directly with ready-made dependencies.
 */
package com.prilano.citynews.service.dataprovider.domain.repo.audio;

import javax.inject.Provider;

import com.prilano.citynews.service.dataprovider.domain.api.CityNewsAPIService;
import com.prilano.citynews.service.dataprovider.domain.db.dao.PodcastDAO;
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO;

import dagger.internal.Factory;

public final class AudioRepositoryImpl_Factory implements Factory {
    private final Provider<CityNewsAPIService> cityNewsAPIServiceProvider;
    private final Provider<PodcastDAO> podcastDAOProvider;
    private final Provider<RegionMenuDAO> regionMenuDAOProvider;

    /**
     * The argument order (menu DAO, podcast DAO, API service) is the order the repository
     * constructor expects; create(), this constructor and newInstance() all share it, so
     * reordering one without the others would fail to compile or would pass mismatched providers.
     */
    public AudioRepositoryImpl_Factory(Provider<RegionMenuDAO> dependencyProvider, Provider<PodcastDAO> dependencyProvider2, Provider<CityNewsAPIService> dependencyProvider3) {
        this.regionMenuDAOProvider = dependencyProvider;
        this.podcastDAOProvider = dependencyProvider2;
        this.cityNewsAPIServiceProvider = dependencyProvider3;
    }

    public static AudioRepositoryImpl_Factory create(Provider<RegionMenuDAO> regionMenuDAOProvider, Provider<PodcastDAO> podcastDAOProvider, Provider<CityNewsAPIService> cityNewsAPIServiceProvider) {
        return new AudioRepositoryImpl_Factory(regionMenuDAOProvider, podcastDAOProvider, cityNewsAPIServiceProvider);
    }

    public static AudioRepositoryImpl newInstance(RegionMenuDAO regionMenuDAO, PodcastDAO podcastDAO, CityNewsAPIService cityNewsAPIService) {
        return new AudioRepositoryImpl(regionMenuDAO, podcastDAO, cityNewsAPIService);
    }

    @Override
    public AudioRepositoryImpl get() {
        // Each get() resolves all three providers and returns a new repository; no instance is
        // cached here.
        return newInstance(this.regionMenuDAOProvider.get(), this.podcastDAOProvider.get(), this.cityNewsAPIServiceProvider.get());
    }
}
