package com.prilano.citynews.service.dataprovider.di;

import inject.InjectionProvider;

import R9.d_2;

import com.prilano.citynews.service.dataprovider.domain.db.AppDatabase;
import com.prilano.citynews.service.dataprovider.domain.db.dao.BookmarksDao;

import f8.c_2;

/**
 * Each get() fetches the database from its provider and asks DatabaseModule.INSTANCE for a
 * bookmarks DAO.
 */
public final class DatabaseModule_ProvideBookmarksDaoFactory implements c_2 {
    private final InjectionProvider databaseProvider;

    public DatabaseModule_ProvideBookmarksDaoFactory(InjectionProvider injectionProvider) {
        this.databaseProvider = injectionProvider;
    }

    public static DatabaseModule_ProvideBookmarksDaoFactory create(InjectionProvider injectionProvider) {
        return new DatabaseModule_ProvideBookmarksDaoFactory(injectionProvider);
    }

    public static BookmarksDao provideBookmarksDao(AppDatabase appDatabase) {
        BookmarksDao dao = DatabaseModule.INSTANCE.provideBookmarksDao(appDatabase);
        d_2.v(dao);
        return dao;
    }

    @Override
    public BookmarksDao get() {
        // The provider must yield an AppDatabase, or the cast fails.
        return provideBookmarksDao((AppDatabase) this.databaseProvider.get());
    }
}
