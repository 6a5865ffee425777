package com.prilano.citynews.service.dataprovider.di;

import inject.InjectionProvider;

import R9.d_2;

import com.prilano.citynews.service.dataprovider.domain.db.AppDatabase;
import com.prilano.citynews.service.dataprovider.domain.db.dao.PodcastDAO;

import f8.c_2;

/**
 * Each get() fetches the database from its provider and asks DatabaseModule.INSTANCE for a podcast
 * DAO.
 */
public final class DatabaseModule_GetPodcastDaoFactory implements c_2 {
    private final InjectionProvider databaseProvider;

    public DatabaseModule_GetPodcastDaoFactory(InjectionProvider injectionProvider) {
        this.databaseProvider = injectionProvider;
    }

    public static DatabaseModule_GetPodcastDaoFactory create(InjectionProvider injectionProvider) {
        return new DatabaseModule_GetPodcastDaoFactory(injectionProvider);
    }

    public static PodcastDAO getPodcastDao(AppDatabase appDatabase) {
        PodcastDAO podcastDao = DatabaseModule.INSTANCE.getPodcastDao(appDatabase);
        d_2.v(podcastDao);
        return podcastDao;
    }

    @Override
    public PodcastDAO get() {
        // The provider must yield an AppDatabase, or the cast fails.
        return getPodcastDao((AppDatabase) this.databaseProvider.get());
    }
}
