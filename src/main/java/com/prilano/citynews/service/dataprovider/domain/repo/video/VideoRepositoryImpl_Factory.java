package com.prilano.citynews.service.dataprovider.domain.repo.video;

import L8.a_2;

import com.prilano.citynews.service.dataprovider.domain.api.CityNewsAPIService;
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO;

import f8.c_2;

public final class VideoRepositoryImpl_Factory implements c_2 {
  private final a_2 serviceProvider;

  private final a_2 regionMenuDAOProvider;

  /**
   * Argument order matters because both parameters share one type. A swap compiles and only
   * surfaces as a ClassCastException in get.
   */
  public VideoRepositoryImpl_Factory(a_2 serviceProvider,
      a_2 regionMenuDAOProvider) {
    this.serviceProvider = serviceProvider;
    this.regionMenuDAOProvider = regionMenuDAOProvider;
  }

  @Override
  public VideoRepositoryImpl get() {
    return newInstance((CityNewsAPIService) serviceProvider.get(), (RegionMenuDAO) regionMenuDAOProvider.get());
  }

  public static VideoRepositoryImpl_Factory create(a_2 serviceProvider,
      a_2 regionMenuDAOProvider) {
    return new VideoRepositoryImpl_Factory(serviceProvider, regionMenuDAOProvider);
  }

  public static VideoRepositoryImpl newInstance(CityNewsAPIService service,
      RegionMenuDAO regionMenuDAO) {
    return new VideoRepositoryImpl(service, regionMenuDAO);
  }
}
