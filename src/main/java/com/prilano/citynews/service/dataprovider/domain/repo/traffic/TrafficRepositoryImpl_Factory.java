package com.prilano.citynews.service.dataprovider.domain.repo.traffic;

import L8.a_2;

import com.prilano.citynews.service.dataprovider.domain.api.CityNewsAPIService;
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO;

import f8.c_2;

public final class TrafficRepositoryImpl_Factory implements c_2 {
  private final a_2 serviceProvider;

  private final a_2 regionMenuDAOProvider;

  /**
   * Both parameters share one type, so swapping them compiles. It only fails when get casts the
   * values.
   */
  public TrafficRepositoryImpl_Factory(a_2 serviceProvider,
      a_2 regionMenuDAOProvider) {
    this.serviceProvider = serviceProvider;
    this.regionMenuDAOProvider = regionMenuDAOProvider;
  }

  @Override
  public TrafficRepositoryImpl get() {
    return newInstance((CityNewsAPIService) serviceProvider.get(), (RegionMenuDAO) regionMenuDAOProvider.get());
  }

  public static TrafficRepositoryImpl_Factory create(
      a_2 serviceProvider,
      a_2 regionMenuDAOProvider) {
    return new TrafficRepositoryImpl_Factory(serviceProvider, regionMenuDAOProvider);
  }

  public static TrafficRepositoryImpl newInstance(CityNewsAPIService service,
      RegionMenuDAO regionMenuDAO) {
    return new TrafficRepositoryImpl(service, regionMenuDAO);
  }
}
