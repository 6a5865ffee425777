package com.prilano.citynews.service.dataprovider.domain.repo.settings;

import L8.a_2;

import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO;

import f8.c_2;

public final class SettingsRepositoryImpl_Factory implements c_2 {
  private final a_2 daoProvider;

  public SettingsRepositoryImpl_Factory(a_2 daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public SettingsRepositoryImpl get() {
    return newInstance((RegionMenuDAO) daoProvider.get());
  }

  public static SettingsRepositoryImpl_Factory create(a_2 daoProvider) {
    return new SettingsRepositoryImpl_Factory(daoProvider);
  }

  public static SettingsRepositoryImpl newInstance(RegionMenuDAO dao) {
    return new SettingsRepositoryImpl(dao);
  }
}
