/*
 * Supplies MoreRepositoryImpl objects built from two providers, one for CityNewsAPIService and one
 * for RegionMenuDAO. create stores both providers. Each later get pulls one value from each, casts
 * them and passes them to newInstance, so every call constructs a new repository.
 */
package com.prilano.citynews.service.dataprovider.domain.repo.more;

import javax.inject.Provider;

import com.prilano.citynews.service.dataprovider.domain.api.CityNewsAPIService;
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO;

import dagger.internal.Factory;

public final class MoreRepositoryImpl_Factory implements Factory {
  private final Provider serviceProvider;

  private final Provider regionMenuDaoProvider;

  public MoreRepositoryImpl_Factory(Provider serviceProvider,
      Provider regionMenuDaoProvider) {
    this.serviceProvider = serviceProvider;
    this.regionMenuDaoProvider = regionMenuDaoProvider;
  }

  @Override
  public MoreRepositoryImpl get() {
    // The argument order must match the MoreRepositoryImpl constructor: the service first, the DAO
    // second.
    return newInstance((CityNewsAPIService) serviceProvider.get(), (RegionMenuDAO) regionMenuDaoProvider.get());
  }

  public static MoreRepositoryImpl_Factory create(Provider serviceProvider,
      Provider regionMenuDaoProvider) {
    return new MoreRepositoryImpl_Factory(serviceProvider, regionMenuDaoProvider);
  }

  public static MoreRepositoryImpl newInstance(CityNewsAPIService service,
      RegionMenuDAO regionMenuDao) {
    return new MoreRepositoryImpl(service, regionMenuDao);
  }
}
