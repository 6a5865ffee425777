/*
 * Builds VideoPlayerViewModel objects from a RegionDAO provider. get reads the provider on each
 * call, casts the value and passes it to newInstance, so every call returns a new view model,
 * unlike the shared Boolean factory.
 */
package com.prilano.feature.videoplayer;

import javax.inject.Provider;

import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionDAO;

import dagger.internal.Factory;

public final class VideoPlayerViewModel_Factory implements Factory<VideoPlayerViewModel> {
  private final Provider regionDAOProvider;

  public VideoPlayerViewModel_Factory(Provider regionDAOProvider) {
    this.regionDAOProvider = regionDAOProvider;
  }

  @Override
  public VideoPlayerViewModel get() {
    return newInstance((RegionDAO) regionDAOProvider.get());
  }

  public static VideoPlayerViewModel_Factory create(Provider regionDAOProvider) {
    return new VideoPlayerViewModel_Factory(regionDAOProvider);
  }

  public static VideoPlayerViewModel newInstance(RegionDAO regionDAO) {
    return new VideoPlayerViewModel(regionDAO);
  }
}
