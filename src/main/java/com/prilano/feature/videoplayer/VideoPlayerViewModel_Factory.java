package com.prilano.feature.videoplayer;

import L8.a_2;

import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionDAO;

import f8.c_2;

public final class VideoPlayerViewModel_Factory implements c_2 {
  private final a_2 regionDAOProvider;

  public VideoPlayerViewModel_Factory(a_2 regionDAOProvider) {
    this.regionDAOProvider = regionDAOProvider;
  }

  @Override
  public VideoPlayerViewModel get() {
    return newInstance((RegionDAO) regionDAOProvider.get());
  }

  public static VideoPlayerViewModel_Factory create(a_2 regionDAOProvider) {
    return new VideoPlayerViewModel_Factory(regionDAOProvider);
  }

  public static VideoPlayerViewModel newInstance(RegionDAO regionDAO) {
    return new VideoPlayerViewModel(regionDAO);
  }
}
