package com.prilano.citynews.service.dataprovider.di;

import inject.InjectionProvider;

import R9.d_2;

import com.prilano.citynews.service.dataprovider.domain.db.AppDatabase;
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO;

import f8.c_2;

/**
 * Each get() fetches the database from its provider, then asks DatabaseModule.INSTANCE for a
 * region menu DAO.
 */
public final class DatabaseModule_GetRegionMenuDaoFactory implements c_2 {
    private final InjectionProvider databaseProvider;

    public DatabaseModule_GetRegionMenuDaoFactory(InjectionProvider injectionProvider) {
        this.databaseProvider = injectionProvider;
    }

    public static DatabaseModule_GetRegionMenuDaoFactory create(InjectionProvider injectionProvider) {
        return new DatabaseModule_GetRegionMenuDaoFactory(injectionProvider);
    }

    public static RegionMenuDAO getRegionMenuDao(AppDatabase appDatabase) {
        RegionMenuDAO regionMenuDao = DatabaseModule.INSTANCE.getRegionMenuDao(appDatabase);
        d_2.v(regionMenuDao);
        return regionMenuDao;
    }

    @Override
    public RegionMenuDAO get() {
        // The provider must yield an AppDatabase, or the cast fails.
        return getRegionMenuDao((AppDatabase) this.databaseProvider.get());
    }
}
