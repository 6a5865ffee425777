/*
 * Builds BookmarksRepositoryImpl objects from a supplied BookmarksDao provider. create wraps the
 * provider in a factory. Each get asks that provider for a DAO, casts it and hands it to
 * newInstance, which calls the repository constructor.
 */
package com.prilano.citynews.service.dataprovider.domain.repo.bookmarks;

import javax.inject.Provider;

import com.prilano.citynews.service.dataprovider.domain.db.dao.BookmarksDao;

import dagger.internal.Factory;

public final class BookmarksRepositoryImpl_Factory implements Factory {
  private final Provider daoProvider;

  public BookmarksRepositoryImpl_Factory(Provider daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public BookmarksRepositoryImpl get() {
    return newInstance((BookmarksDao) daoProvider.get());
  }

  public static BookmarksRepositoryImpl_Factory create(Provider daoProvider) {
    return new BookmarksRepositoryImpl_Factory(daoProvider);
  }

  public static BookmarksRepositoryImpl newInstance(BookmarksDao dao) {
    return new BookmarksRepositoryImpl(dao);
  }
}
