/*
 * Exposes the app's single Preferences DataStore through the AppDataStore interface. Reads come
 * back as a Flow that falls back to a caller-given default, while writes, key removal and clearing
 * each run as a suspend edit transaction.
 */
package com.prilano.citynews.service.dataprovider.domain.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

const val APP_DATASTORE = "appData"

// At file level, so every PreferenceManager shares the one DataStore of the file "appData"
private val Context.dataStore by preferencesDataStore(APP_DATASTORE)

class PreferenceManager(val context: Context) : AppDataStore {

    override suspend fun clearDataStore() {
        context.dataStore.edit { preferences ->
            preferences.clear()
        }
    }

    override fun <T> getData(storeKey: DataStoreKey<T>, defaultValue: T): Flow<T> {
        // Every change to the store emits new Preferences, so this Flow can re-emit even when only
        // other keys changed; an absent key yields defaultValue.
        return context.dataStore.data.map { prefs ->
            prefs[storeKey.key] ?: defaultValue
        }
    }

    override suspend fun <T> putData(storeKey: DataStoreKey<T>, value: T) {
        context.dataStore.edit { prefs ->
            prefs[storeKey.key] = value
        }
    }

    override suspend fun <T> removeKey(storeKey: DataStoreKey<T>) {
        context.dataStore.edit { prefs ->
            if (prefs.contains(storeKey.key)) {
                prefs.remove(storeKey.key)
            }
        }
    }
}
