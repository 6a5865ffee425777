/*
 * Supplies an AppDatabase, the type the DAO factories take as input, built by the DatabaseModule
 * singleton from a Context taken from the wrapped provider.
 */
package com.prilano.citynews.service.dataprovider.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import android.content.Context;

import com.prilano.citynews.service.dataprovider.domain.db.AppDatabase;

import dagger.internal.Factory;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory {
    private final Provider contextProvider;

    public DatabaseModule_ProvideDatabaseFactory(Provider injectionProvider) {
        this.contextProvider = injectionProvider;
    }

    public static DatabaseModule_ProvideDatabaseFactory create(Provider injectionProvider) {
        return new DatabaseModule_ProvideDatabaseFactory(injectionProvider);
    }

    public static AppDatabase provideDatabase(Context context) {
        // A null database from the module makes the check below throw instead of returning.
        AppDatabase database = DatabaseModule.INSTANCE.provideDatabase(context);
        Preconditions.checkNotNullFromProvides(database);
        return database;
    }

    @Override
    public AppDatabase get() {
        // The context provider is asked on every call; whether a new database opens each time
        // depends on the module.
        return provideDatabase((Context) this.contextProvider.get());
    }
}
