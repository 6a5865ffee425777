/*
 * Supplies a BookmarksDao from the DatabaseModule singleton, using an AppDatabase taken from the
 * wrapped provider, and refuses a null DAO.
 */
package com.prilano.citynews.service.dataprovider.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.prilano.citynews.service.dataprovider.domain.db.AppDatabase;
import com.prilano.citynews.service.dataprovider.domain.db.dao.BookmarksDao;

import dagger.internal.Factory;

public final class DatabaseModule_ProvideBookmarksDaoFactory implements Factory {
    private final Provider databaseProvider;

    public DatabaseModule_ProvideBookmarksDaoFactory(Provider injectionProvider) {
        this.databaseProvider = injectionProvider;
    }

    public static DatabaseModule_ProvideBookmarksDaoFactory create(Provider injectionProvider) {
        return new DatabaseModule_ProvideBookmarksDaoFactory(injectionProvider);
    }

    public static BookmarksDao provideBookmarksDao(AppDatabase appDatabase) {
        // The module maps the database to its bookmarks DAO; a null result is stopped by the next
        // line.
        BookmarksDao dao = DatabaseModule.INSTANCE.provideBookmarksDao(appDatabase);
        // Throws rather than letting a null DAO reach callers.
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    @Override
    public BookmarksDao get() {
        // The provider is asked again on every get, and its value must be an AppDatabase or the
        // cast fails.
        return provideBookmarksDao((AppDatabase) this.databaseProvider.get());
    }
}
