/*
 * Clears the region-changed flag in the data store, then resets the view model's regionChangeState
 * to null.
 */
package app.main

import com.prilano.citynews.service.dataprovider.domain.datastore.keyRegionChanged

class RegionChangeResetJob(private val viewModel: MainViewModel) {

    suspend operator fun invoke() {
        viewModel.dataStore3.putData(keyRegionChanged, false)
        viewModel.regionChangeState.value = null
    }
}
