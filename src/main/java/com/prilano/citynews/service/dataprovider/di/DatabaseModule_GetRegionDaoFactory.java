package com.prilano.citynews.service.dataprovider.di;

import inject.InjectionProvider;

import R9.d_2;

import com.prilano.citynews.service.dataprovider.domain.db.AppDatabase;
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionDAO;

import f8.c_2;

/**
 * Each get() fetches the database from its provider, then asks DatabaseModule.INSTANCE for a
 * region DAO.
 */
public final class DatabaseModule_GetRegionDaoFactory implements c_2 {
    private final InjectionProvider databaseProvider;

    public DatabaseModule_GetRegionDaoFactory(InjectionProvider injectionProvider) {
        this.databaseProvider = injectionProvider;
    }

    public static DatabaseModule_GetRegionDaoFactory create(InjectionProvider injectionProvider) {
        return new DatabaseModule_GetRegionDaoFactory(injectionProvider);
    }

    public static RegionDAO getRegionDao(AppDatabase appDatabase) {
        RegionDAO regionDao = DatabaseModule.INSTANCE.getRegionDao(appDatabase);
        d_2.v(regionDao);
        return regionDao;
    }

    @Override
    public RegionDAO get() {
        // The provider must yield an AppDatabase, or the cast fails.
        return getRegionDao((AppDatabase) this.databaseProvider.get());
    }
}
