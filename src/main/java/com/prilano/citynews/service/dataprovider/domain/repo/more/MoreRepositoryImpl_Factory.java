package com.prilano.citynews.service.dataprovider.domain.repo.more;

import L8.a_2;

import com.prilano.citynews.service.dataprovider.domain.api.CityNewsAPIService;
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO;

import f8.c_2;

public final class MoreRepositoryImpl_Factory implements c_2 {
  private final a_2 serviceProvider;

  private final a_2 regionMenuDaoProvider;

  public MoreRepositoryImpl_Factory(a_2 serviceProvider,
      a_2 regionMenuDaoProvider) {
    this.serviceProvider = serviceProvider;
    this.regionMenuDaoProvider = regionMenuDaoProvider;
  }

  @Override
  public MoreRepositoryImpl get() {
    return newInstance((CityNewsAPIService) serviceProvider.get(), (RegionMenuDAO) regionMenuDaoProvider.get());
  }

  public static MoreRepositoryImpl_Factory create(a_2 serviceProvider,
      a_2 regionMenuDaoProvider) {
    return new MoreRepositoryImpl_Factory(serviceProvider, regionMenuDaoProvider);
  }

  public static MoreRepositoryImpl newInstance(CityNewsAPIService service,
      RegionMenuDAO regionMenuDao) {
    return new MoreRepositoryImpl(service, regionMenuDao);
  }
}
