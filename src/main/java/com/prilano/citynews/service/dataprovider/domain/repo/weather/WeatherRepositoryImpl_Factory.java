package com.prilano.citynews.service.dataprovider.domain.repo.weather;

import L8.a_2;

import com.prilano.citynews.service.dataprovider.domain.api.CityNewsAPIService;
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO;

import f8.c_2;

public final class WeatherRepositoryImpl_Factory implements c_2 {
  private final a_2 serviceProvider;

  private final a_2 regionMenuDAOProvider;

  /**
   * Both providers have the same declared type. Only the casts in get catch a swapped order, and
   * only at runtime.
   */
  public WeatherRepositoryImpl_Factory(a_2 serviceProvider,
      a_2 regionMenuDAOProvider) {
    this.serviceProvider = serviceProvider;
    this.regionMenuDAOProvider = regionMenuDAOProvider;
  }

  @Override
  public WeatherRepositoryImpl get() {
    return newInstance((CityNewsAPIService) serviceProvider.get(), (RegionMenuDAO) regionMenuDAOProvider.get());
  }

  public static WeatherRepositoryImpl_Factory create(a_2 serviceProvider,
      a_2 regionMenuDAOProvider) {
    return new WeatherRepositoryImpl_Factory(serviceProvider, regionMenuDAOProvider);
  }

  public static WeatherRepositoryImpl newInstance(CityNewsAPIService service,
      RegionMenuDAO regionMenuDAO) {
    return new WeatherRepositoryImpl(service, regionMenuDAO);
  }
}
