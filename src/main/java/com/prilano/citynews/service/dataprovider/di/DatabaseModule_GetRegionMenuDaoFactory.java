/*
 * Supplies a RegionMenuDAO by handing an AppDatabase from the wrapped provider to the
 * DatabaseModule singleton and refusing a null result.
 */
package com.prilano.citynews.service.dataprovider.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.prilano.citynews.service.dataprovider.domain.db.AppDatabase;
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO;

import dagger.internal.Factory;

public final class DatabaseModule_GetRegionMenuDaoFactory implements Factory {
    private final Provider databaseProvider;

    public DatabaseModule_GetRegionMenuDaoFactory(Provider injectionProvider) {
        this.databaseProvider = injectionProvider;
    }

    public static DatabaseModule_GetRegionMenuDaoFactory create(Provider injectionProvider) {
        return new DatabaseModule_GetRegionMenuDaoFactory(injectionProvider);
    }

    public static RegionMenuDAO getRegionMenuDao(AppDatabase appDatabase) {
        // The module derives the DAO from the given database; no module object is held in a field
        // here.
        RegionMenuDAO regionMenuDao = DatabaseModule.INSTANCE.getRegionMenuDao(appDatabase);
        // Throws when the module returned null, so get never yields null.
        Preconditions.checkNotNullFromProvides(regionMenuDao);
        return regionMenuDao;
    }

    @Override
    public RegionMenuDAO get() {
        // The provider is read on each call, so a new database from it would give a DAO for that
        // database.
        return getRegionMenuDao((AppDatabase) this.databaseProvider.get());
    }
}
