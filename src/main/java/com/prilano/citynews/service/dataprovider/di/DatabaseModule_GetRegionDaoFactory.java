/*
 * Supplies a RegionDAO from the DatabaseModule singleton, given an AppDatabase read from the
 * wrapped provider on every get.
 */
package com.prilano.citynews.service.dataprovider.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.prilano.citynews.service.dataprovider.domain.db.AppDatabase;
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionDAO;

import dagger.internal.Factory;

public final class DatabaseModule_GetRegionDaoFactory implements Factory {
    private final Provider databaseProvider;

    public DatabaseModule_GetRegionDaoFactory(Provider injectionProvider) {
        this.databaseProvider = injectionProvider;
    }

    public static DatabaseModule_GetRegionDaoFactory create(Provider injectionProvider) {
        return new DatabaseModule_GetRegionDaoFactory(injectionProvider);
    }

    public static RegionDAO getRegionDao(AppDatabase appDatabase) {
        // The module derives the DAO from the database; this class adds only the null check.
        RegionDAO regionDao = DatabaseModule.INSTANCE.getRegionDao(appDatabase);
        // Throws if the module gave back null.
        Preconditions.checkNotNullFromProvides(regionDao);
        return regionDao;
    }

    @Override
    public RegionDAO get() {
        // A value that is not an AppDatabase fails this cast before the module is called.
        return getRegionDao((AppDatabase) this.databaseProvider.get());
    }
}
