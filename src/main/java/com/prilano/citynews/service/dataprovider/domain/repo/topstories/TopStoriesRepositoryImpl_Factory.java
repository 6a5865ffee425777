package com.prilano.citynews.service.dataprovider.domain.repo.topstories;

import L8.a_2;

import com.prilano.citynews.service.dataprovider.domain.api.CityNewsAPIService;
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO;

import f8.c_2;

public final class TopStoriesRepositoryImpl_Factory implements c_2 {
  private final a_2 cityNewsAPIServiceProvider;

  private final a_2 regionMenuDAOProvider;

  /**
   * Both parameters share one type, so swapping them still compiles. The mistake would only show
   * when the cast in get fails at runtime.
   */
  public TopStoriesRepositoryImpl_Factory(a_2 cityNewsAPIServiceProvider,
      a_2 regionMenuDAOProvider) {
    this.cityNewsAPIServiceProvider = cityNewsAPIServiceProvider;
    this.regionMenuDAOProvider = regionMenuDAOProvider;
  }

  @Override
  public TopStoriesRepositoryImpl get() {
    return newInstance((CityNewsAPIService) cityNewsAPIServiceProvider.get(), (RegionMenuDAO) regionMenuDAOProvider.get());
  }

  public static TopStoriesRepositoryImpl_Factory create(
      a_2 cityNewsAPIServiceProvider,
      a_2 regionMenuDAOProvider) {
    return new TopStoriesRepositoryImpl_Factory(cityNewsAPIServiceProvider, regionMenuDAOProvider);
  }

  public static TopStoriesRepositoryImpl newInstance(CityNewsAPIService cityNewsAPIService,
      RegionMenuDAO regionMenuDAO) {
    return new TopStoriesRepositoryImpl(cityNewsAPIService, regionMenuDAO);
  }
}
