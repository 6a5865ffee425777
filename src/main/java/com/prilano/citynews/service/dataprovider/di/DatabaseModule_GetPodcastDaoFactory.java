/*
 * Supplies a PodcastDAO by asking the DatabaseModule singleton for it, using an AppDatabase taken
 * from the wrapped provider.
 */
package com.prilano.citynews.service.dataprovider.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.prilano.citynews.service.dataprovider.domain.db.AppDatabase;
import com.prilano.citynews.service.dataprovider.domain.db.dao.PodcastDAO;

import dagger.internal.Factory;

public final class DatabaseModule_GetPodcastDaoFactory implements Factory {
    private final Provider databaseProvider;

    public DatabaseModule_GetPodcastDaoFactory(Provider injectionProvider) {
        this.databaseProvider = injectionProvider;
    }

    public static DatabaseModule_GetPodcastDaoFactory create(Provider injectionProvider) {
        return new DatabaseModule_GetPodcastDaoFactory(injectionProvider);
    }

    public static PodcastDAO getPodcastDao(AppDatabase appDatabase) {
        // The module turns the database into the DAO; a null result makes the next check throw
        // instead of returning.
        PodcastDAO podcastDao = DatabaseModule.INSTANCE.getPodcastDao(appDatabase);
        Preconditions.checkNotNullFromProvides(podcastDao);
        return podcastDao;
    }

    @Override
    public PodcastDAO get() {
        // The provider is asked on each call, and a value that is not an AppDatabase fails this
        // cast.
        return getPodcastDao((AppDatabase) this.databaseProvider.get());
    }
}
