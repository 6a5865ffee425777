/*
 * Deletes the stored deep link key from the app data store.
 */
package app.topstories

import com.prilano.citynews.service.dataprovider.domain.datastore.keyDeepLink

internal suspend fun TopStoriesViewModel.removeDeepLink() {
    appDataStore.removeKey(keyDeepLink)
}
