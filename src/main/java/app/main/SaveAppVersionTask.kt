package app.main

import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore
import com.prilano.citynews.service.dataprovider.domain.datastore.keyAppVersion
import kotlinx.coroutines.CoroutineScope

/**
 * remember the current version
 */
class SaveAppVersionTask(private val host: MainViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // get the current app version
        val currentVersion = "8.1.7"

        // The literal above is written on every run, whatever is already stored under
        // keyAppVersion.
        val dataStore: AppDataStore = host.dataStore3
        // save it
        dataStore.putData(keyAppVersion, currentVersion)
    }
}
