package com.prilano.citynews.service.dataprovider.domain.repo.bookmarks;

import L8.a_2;

import com.prilano.citynews.service.dataprovider.domain.db.dao.BookmarksDao;

import f8.c_2;

public final class BookmarksRepositoryImpl_Factory implements c_2 {
  private final a_2 daoProvider;

  public BookmarksRepositoryImpl_Factory(a_2 daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public BookmarksRepositoryImpl get() {
    return newInstance((BookmarksDao) daoProvider.get());
  }

  public static BookmarksRepositoryImpl_Factory create(a_2 daoProvider) {
    return new BookmarksRepositoryImpl_Factory(daoProvider);
  }

  public static BookmarksRepositoryImpl newInstance(BookmarksDao dao) {
    return new BookmarksRepositoryImpl(dao);
  }
}
