/*
 * Dagger factory that assembles RegionRepositoryImpl from four providers: the master-feed API
 * service, the region DAO, the region menu DAO and the app data store. create() wraps the
 * providers, and get() resolves each of them and passes the values to newInstance(), which calls
 * the repository constructor directly.
 */
package com.prilano.citynews.service.dataprovider.domain.repo;

import javax.inject.Provider;

import com.prilano.citynews.service.dataprovider.domain.api.MasterFeedAPIService;
import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore;
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionDAO;
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO;

import dagger.internal.Factory;

public final class RegionRepositoryImpl_Factory implements Factory {
    private final Provider<MasterFeedAPIService> apiServiceProvider;
    private final Provider<AppDataStore> dataStoreProvider;
    private final Provider<RegionDAO> regionDaoProvider;
    private final Provider<RegionMenuDAO> regionMenuDAOProvider;

    /**
     * The parameter order here (API, region DAO, menu DAO, data store) differs from the field
     * declaration order; create() and newInstance() use this same order, so any change must keep
     * all three in step.
     */
    public RegionRepositoryImpl_Factory(Provider<MasterFeedAPIService> dependencyProvider, Provider<RegionDAO> dependencyProvider2, Provider<RegionMenuDAO> dependencyProvider3, Provider<AppDataStore> dependencyProvider4) {
        this.apiServiceProvider = dependencyProvider;
        this.regionDaoProvider = dependencyProvider2;
        this.regionMenuDAOProvider = dependencyProvider3;
        this.dataStoreProvider = dependencyProvider4;
    }

    public static RegionRepositoryImpl_Factory create(Provider<MasterFeedAPIService> apiServiceProvider, Provider<RegionDAO> regionDaoProvider, Provider<RegionMenuDAO> regionMenuDAOProvider, Provider<AppDataStore> dataStoreProvider) {
        return new RegionRepositoryImpl_Factory(apiServiceProvider, regionDaoProvider, regionMenuDAOProvider, dataStoreProvider);
    }

    public static RegionRepositoryImpl newInstance(MasterFeedAPIService apiService, RegionDAO regionDao, RegionMenuDAO regionMenuDAO, AppDataStore dataStore) {
        return new RegionRepositoryImpl(apiService, regionDao, regionMenuDAO, dataStore);
    }

    @Override
    public RegionRepositoryImpl get() {
        // Each get() asks every provider for a value and builds a new repository, so whether
        // dependencies are shared depends on how each provider is scoped.
        return newInstance(this.apiServiceProvider.get(), this.regionDaoProvider.get(), this.regionMenuDAOProvider.get(), this.dataStoreProvider.get());
    }
}
