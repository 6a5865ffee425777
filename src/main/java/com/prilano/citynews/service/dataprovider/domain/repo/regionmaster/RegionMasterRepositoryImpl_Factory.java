/*
 * Supplies RegionMasterRepositoryImpl objects from five providers: the API service, the region
 * menu DAO, the region DAO, the podcast DAO and the app data store. The constructor and create
 * only store the providers, so nothing is fetched until get runs. get then pulls one value from
 * each provider and passes them to newInstance, which builds a new repository on every call.
 */
package com.prilano.citynews.service.dataprovider.domain.repo.regionmaster;

import javax.inject.Provider;

import com.prilano.citynews.service.dataprovider.domain.api.CityNewsAPIService;
import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore;
import com.prilano.citynews.service.dataprovider.domain.db.dao.PodcastDAO;
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionDAO;
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO;

import dagger.internal.Factory;

public final class RegionMasterRepositoryImpl_Factory implements Factory {
  /**
   * The providers are untyped, so get casts each value to its expected type. A provider that
   * yields another type makes get throw ClassCastException.
   */
  private final Provider cityNewsAPIServiceProvider;

  private final Provider regionMenuDAOProvider;

  private final Provider regionDAOProvider;

  private final Provider podcastDAOProvider;

  private final Provider appDataStoreProvider;

  public RegionMasterRepositoryImpl_Factory(Provider cityNewsAPIServiceProvider,
      Provider regionMenuDAOProvider, Provider regionDAOProvider,
      Provider podcastDAOProvider, Provider appDataStoreProvider) {
    this.cityNewsAPIServiceProvider = cityNewsAPIServiceProvider;
    this.regionMenuDAOProvider = regionMenuDAOProvider;
    this.regionDAOProvider = regionDAOProvider;
    this.podcastDAOProvider = podcastDAOProvider;
    this.appDataStoreProvider = appDataStoreProvider;
  }

  @Override
  public RegionMasterRepositoryImpl get() {
    // The five values must stay in the order newInstance declares its parameters, which is also
    // the order the providers were stored.
    return newInstance((CityNewsAPIService) cityNewsAPIServiceProvider.get(), (RegionMenuDAO) regionMenuDAOProvider.get(), (RegionDAO) regionDAOProvider.get(), (PodcastDAO) podcastDAOProvider.get(), (AppDataStore) appDataStoreProvider.get());
  }

  public static RegionMasterRepositoryImpl_Factory create(
      Provider cityNewsAPIServiceProvider,
      Provider regionMenuDAOProvider, Provider regionDAOProvider,
      Provider podcastDAOProvider, Provider appDataStoreProvider) {
    return new RegionMasterRepositoryImpl_Factory(cityNewsAPIServiceProvider, regionMenuDAOProvider, regionDAOProvider, podcastDAOProvider, appDataStoreProvider);
  }

  public static RegionMasterRepositoryImpl newInstance(CityNewsAPIService cityNewsAPIService,
      RegionMenuDAO regionMenuDAO, RegionDAO regionDAO, PodcastDAO podcastDAO,
      AppDataStore appDataStore) {
    return new RegionMasterRepositoryImpl(cityNewsAPIService, regionMenuDAO, regionDAO, podcastDAO, appDataStore);
  }
}
