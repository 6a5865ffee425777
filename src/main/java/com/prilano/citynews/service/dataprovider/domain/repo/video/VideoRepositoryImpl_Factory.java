/*
 * Supplies VideoRepositoryImpl objects. Each get reads the CityNewsAPIService and RegionMenuDAO
 * providers, casts the values and passes them to newInstance, which constructs a new repository.
 */
package com.prilano.citynews.service.dataprovider.domain.repo.video;

import javax.inject.Provider;

import com.prilano.citynews.service.dataprovider.domain.api.CityNewsAPIService;
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO;

import dagger.internal.Factory;

public final class VideoRepositoryImpl_Factory implements Factory {
  private final Provider serviceProvider;

  private final Provider regionMenuDAOProvider;

  public VideoRepositoryImpl_Factory(Provider serviceProvider,
      Provider regionMenuDAOProvider) {
    this.serviceProvider = serviceProvider;
    this.regionMenuDAOProvider = regionMenuDAOProvider;
  }

  @Override
  public VideoRepositoryImpl get() {
    return newInstance((CityNewsAPIService) serviceProvider.get(), (RegionMenuDAO) regionMenuDAOProvider.get());
  }

  /**
   * This static entry point does the same as the constructor. newInstance, below, lets a caller
   * skip the providers when it already has both dependencies.
   */
  public static VideoRepositoryImpl_Factory create(Provider serviceProvider,
      Provider regionMenuDAOProvider) {
    return new VideoRepositoryImpl_Factory(serviceProvider, regionMenuDAOProvider);
  }

  public static VideoRepositoryImpl newInstance(CityNewsAPIService service,
      RegionMenuDAO regionMenuDAO) {
    return new VideoRepositoryImpl(service, regionMenuDAO);
  }
}
