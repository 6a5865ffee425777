/*
 * Supplies SettingsRepositoryImpl objects from one RegionMenuDAO provider. get reads the provider
 * at call time, casts the value and builds a new repository through newInstance. Callers that
 * already hold a DAO can call newInstance directly.
 */
package com.prilano.citynews.service.dataprovider.domain.repo.settings;

import javax.inject.Provider;

import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO;

import dagger.internal.Factory;

public final class SettingsRepositoryImpl_Factory implements Factory {
  private final Provider daoProvider;

  public SettingsRepositoryImpl_Factory(Provider daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public SettingsRepositoryImpl get() {
    return newInstance((RegionMenuDAO) daoProvider.get());
  }

  public static SettingsRepositoryImpl_Factory create(Provider daoProvider) {
    return new SettingsRepositoryImpl_Factory(daoProvider);
  }

  public static SettingsRepositoryImpl newInstance(RegionMenuDAO dao) {
    return new SettingsRepositoryImpl(dao);
  }
}
