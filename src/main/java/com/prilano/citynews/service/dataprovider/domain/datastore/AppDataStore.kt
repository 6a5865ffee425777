/*
 * Reads and writes typed preference values by DataStoreKey; reads come back as a Flow, while
 * writes, removals and clearing suspend.
 */
package com.prilano.citynews.service.dataprovider.domain.datastore

import kotlinx.coroutines.flow.Flow

interface AppDataStore {
    fun <T> getData(storeKey: DataStoreKey<T>, defaultValue: T): Flow<T>
    suspend fun <T> putData(storeKey: DataStoreKey<T>, value: T)
    suspend fun <T> removeKey(storeKey: DataStoreKey<T>)
    suspend fun clearDataStore()
}
