/*
 * Binds AppDataStore to PreferenceManager so that callers ask for the interface; Hilt generates
 * the delegation from the abstract @Binds method, which needs PreferenceManager to be injectable.
 */
package com.prilano.citynews.service.dataprovider.di

import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore
import com.prilano.citynews.service.dataprovider.domain.datastore.PreferenceManager
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
abstract class DataStoreModule {

    @Binds
    abstract fun provideDataStoreManager(dataStoreManagerImpl: PreferenceManager): AppDataStore
}
