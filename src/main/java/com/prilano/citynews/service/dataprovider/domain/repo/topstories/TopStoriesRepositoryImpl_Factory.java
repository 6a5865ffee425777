/*
 * Supplies TopStoriesRepositoryImpl objects from a CityNewsAPIService provider and a RegionMenuDAO
 * provider. create stores both. Each get reads both providers anew, casts the values and passes
 * them to newInstance, which returns a fresh repository on every call rather than caching one.
 */
package com.prilano.citynews.service.dataprovider.domain.repo.topstories;

import javax.inject.Provider;

import com.prilano.citynews.service.dataprovider.domain.api.CityNewsAPIService;
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO;

import dagger.internal.Factory;

public final class TopStoriesRepositoryImpl_Factory implements Factory {
  private final Provider cityNewsAPIServiceProvider;

  private final Provider regionMenuDAOProvider;

  public TopStoriesRepositoryImpl_Factory(Provider cityNewsAPIServiceProvider,
      Provider regionMenuDAOProvider) {
    this.cityNewsAPIServiceProvider = cityNewsAPIServiceProvider;
    this.regionMenuDAOProvider = regionMenuDAOProvider;
  }

  @Override
  public TopStoriesRepositoryImpl get() {
    // The service comes first and the DAO second, matching newInstance. Whether repeated calls
    // share the same service or DAO depends on the providers, not on this factory.
    return newInstance((CityNewsAPIService) cityNewsAPIServiceProvider.get(), (RegionMenuDAO) regionMenuDAOProvider.get());
  }

  public static TopStoriesRepositoryImpl_Factory create(
      Provider cityNewsAPIServiceProvider,
      Provider regionMenuDAOProvider) {
    return new TopStoriesRepositoryImpl_Factory(cityNewsAPIServiceProvider, regionMenuDAOProvider);
  }

  public static TopStoriesRepositoryImpl newInstance(CityNewsAPIService cityNewsAPIService,
      RegionMenuDAO regionMenuDAO) {
    return new TopStoriesRepositoryImpl(cityNewsAPIService, regionMenuDAO);
  }
}
