/*
 * Supplies WeatherRepositoryImpl objects from two providers, the API service and the
 * RegionMenuDAO. get pulls one value from each at call time, and newInstance builds a new
 * repository from them, so no instance is cached here.
 */
package com.prilano.citynews.service.dataprovider.domain.repo.weather;

import javax.inject.Provider;

import com.prilano.citynews.service.dataprovider.domain.api.CityNewsAPIService;
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO;

import dagger.internal.Factory;

public final class WeatherRepositoryImpl_Factory implements Factory {
  private final Provider serviceProvider;

  private final Provider regionMenuDAOProvider;

  public WeatherRepositoryImpl_Factory(Provider serviceProvider,
      Provider regionMenuDAOProvider) {
    this.serviceProvider = serviceProvider;
    this.regionMenuDAOProvider = regionMenuDAOProvider;
  }

  @Override
  public WeatherRepositoryImpl get() {
    // Each cast checks the provider's value against the type newInstance expects, in the same
    // service-then-DAO order.
    return newInstance((CityNewsAPIService) serviceProvider.get(), (RegionMenuDAO) regionMenuDAOProvider.get());
  }

  public static WeatherRepositoryImpl_Factory create(Provider serviceProvider,
      Provider regionMenuDAOProvider) {
    return new WeatherRepositoryImpl_Factory(serviceProvider, regionMenuDAOProvider);
  }

  public static WeatherRepositoryImpl newInstance(CityNewsAPIService service,
      RegionMenuDAO regionMenuDAO) {
    return new WeatherRepositoryImpl(service, regionMenuDAO);
  }
}
