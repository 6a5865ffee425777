/*
 * Deletes the stored deep link data entry from the app data store.
 */
package app.topstories

import com.prilano.citynews.service.dataprovider.domain.datastore.keyDeepLinkData

internal suspend fun TopStoriesViewModel.removeDeepLinkData() {
    appDataStore.removeKey(keyDeepLinkData)
}
