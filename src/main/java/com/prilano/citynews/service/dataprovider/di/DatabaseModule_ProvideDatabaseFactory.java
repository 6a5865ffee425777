package com.prilano.citynews.service.dataprovider.di;

import inject.InjectionProvider;

import R9.d_2;

import android.content.Context;

import com.prilano.citynews.service.dataprovider.domain.db.AppDatabase;

import f8.c_2;

/**
 * Each get() calls provideDatabase again. A single shared database has to come from DatabaseModule
 * or from whatever wraps this factory.
 */
public final class DatabaseModule_ProvideDatabaseFactory implements c_2 {
    private final InjectionProvider contextProvider;

    public DatabaseModule_ProvideDatabaseFactory(InjectionProvider injectionProvider) {
        this.contextProvider = injectionProvider;
    }

    public static DatabaseModule_ProvideDatabaseFactory create(InjectionProvider injectionProvider) {
        return new DatabaseModule_ProvideDatabaseFactory(injectionProvider);
    }

    public static AppDatabase provideDatabase(Context context) {
        AppDatabase database = DatabaseModule.INSTANCE.provideDatabase(context);
        d_2.v(database);
        return database;
    }

    @Override
    public AppDatabase get() {
        return provideDatabase((Context) this.contextProvider.get());
    }
}
