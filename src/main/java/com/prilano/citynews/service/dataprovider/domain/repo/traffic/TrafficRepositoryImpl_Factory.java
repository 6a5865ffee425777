/*
 * Supplies TrafficRepositoryImpl objects from an API service provider and a RegionMenuDAO
 * provider. get reads both at call time, casts them and builds a new repository through
 * newInstance.
 */
package com.prilano.citynews.service.dataprovider.domain.repo.traffic;

import javax.inject.Provider;

import com.prilano.citynews.service.dataprovider.domain.api.CityNewsAPIService;
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO;

import dagger.internal.Factory;

public final class TrafficRepositoryImpl_Factory implements Factory {
  private final Provider serviceProvider;

  private final Provider regionMenuDAOProvider;

  /**
   * The constructor only stores the providers. No value is requested until get runs, so the
   * dependencies need not exist yet when this factory is made.
   */
  public TrafficRepositoryImpl_Factory(Provider serviceProvider,
      Provider regionMenuDAOProvider) {
    this.serviceProvider = serviceProvider;
    this.regionMenuDAOProvider = regionMenuDAOProvider;
  }

  @Override
  public TrafficRepositoryImpl get() {
    return newInstance((CityNewsAPIService) serviceProvider.get(), (RegionMenuDAO) regionMenuDAOProvider.get());
  }

  public static TrafficRepositoryImpl_Factory create(
      Provider serviceProvider,
      Provider regionMenuDAOProvider) {
    return new TrafficRepositoryImpl_Factory(serviceProvider, regionMenuDAOProvider);
  }

  public static TrafficRepositoryImpl newInstance(CityNewsAPIService service,
      RegionMenuDAO regionMenuDAO) {
    return new TrafficRepositoryImpl(service, regionMenuDAO);
  }
}
