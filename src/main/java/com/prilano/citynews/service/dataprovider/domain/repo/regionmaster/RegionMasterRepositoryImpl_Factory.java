package com.prilano.citynews.service.dataprovider.domain.repo.regionmaster;

import L8.a_2;

import com.prilano.citynews.service.dataprovider.domain.api.CityNewsAPIService;
import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore;
import com.prilano.citynews.service.dataprovider.domain.db.dao.PodcastDAO;
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionDAO;
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO;

import f8.c_2;

public final class RegionMasterRepositoryImpl_Factory implements c_2 {
  private final a_2 cityNewsAPIServiceProvider;

  private final a_2 regionMenuDAOProvider;

  private final a_2 regionDAOProvider;

  private final a_2 podcastDAOProvider;

  private final a_2 appDataStoreProvider;

  /**
   * Parameter order here, in create and in newInstance must match the RegionMasterRepositoryImpl
   * constructor. All five share one declared type, so swapped arguments still compile.
   */
  public RegionMasterRepositoryImpl_Factory(a_2 cityNewsAPIServiceProvider,
      a_2 regionMenuDAOProvider, a_2 regionDAOProvider,
      a_2 podcastDAOProvider, a_2 appDataStoreProvider) {
    this.cityNewsAPIServiceProvider = cityNewsAPIServiceProvider;
    this.regionMenuDAOProvider = regionMenuDAOProvider;
    this.regionDAOProvider = regionDAOProvider;
    this.podcastDAOProvider = podcastDAOProvider;
    this.appDataStoreProvider = appDataStoreProvider;
  }

  @Override
  public RegionMasterRepositoryImpl get() {
    return newInstance((CityNewsAPIService) cityNewsAPIServiceProvider.get(), (RegionMenuDAO) regionMenuDAOProvider.get(), (RegionDAO) regionDAOProvider.get(), (PodcastDAO) podcastDAOProvider.get(), (AppDataStore) appDataStoreProvider.get());
  }

  public static RegionMasterRepositoryImpl_Factory create(
      a_2 cityNewsAPIServiceProvider,
      a_2 regionMenuDAOProvider, a_2 regionDAOProvider,
      a_2 podcastDAOProvider, a_2 appDataStoreProvider) {
    return new RegionMasterRepositoryImpl_Factory(cityNewsAPIServiceProvider, regionMenuDAOProvider, regionDAOProvider, podcastDAOProvider, appDataStoreProvider);
  }

  public static RegionMasterRepositoryImpl newInstance(CityNewsAPIService cityNewsAPIService,
      RegionMenuDAO regionMenuDAO, RegionDAO regionDAO, PodcastDAO podcastDAO,
      AppDataStore appDataStore) {
    return new RegionMasterRepositoryImpl(cityNewsAPIService, regionMenuDAO, regionDAO, podcastDAO, appDataStore);
  }
}
