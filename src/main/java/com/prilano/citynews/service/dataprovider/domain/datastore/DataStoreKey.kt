/*
 * Wraps a typed DataStore Preferences.Key so callers pass one handle carrying both the stored name
 * and the value type. keyName is read from that key, and the companion builds string and boolean
 * handles from a name.
 */
package com.prilano.citynews.service.dataprovider.domain.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

interface DataStoreKey<T> {
    val key: Preferences.Key<T>
    val keyName: String get() = key.name

    companion object {
        fun stringKey(preferenceKey: String) = object : DataStoreKey<String> {
            override val key = stringPreferencesKey(preferenceKey)
        }

        fun booleanKey(preferenceKey: String) = object : DataStoreKey<Boolean> {
            override val key = booleanPreferencesKey(preferenceKey)
        }
    }
}
