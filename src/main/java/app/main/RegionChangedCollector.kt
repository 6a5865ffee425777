/*
 * Passes each region-changed flag value to RegionChangeHandler and cancels the previous handling
 * when a newer value arrives.
 */
package app.main

import kotlinx.coroutines.flow.collectLatest

class RegionChangedCollector(private val viewModel: MainViewModel) {

    suspend operator fun invoke() {
        viewModel.regionChangedFlow2.collectLatest(RegionChangeHandler(viewModel)::invoke)
    }
}
