package app.region

import kotlinx.coroutines.flow.update

/**
 * selectedFlag becomes true only when updateSelectedRegion returns a count above zero.
 */
suspend inline fun RegionViewModel.selectRegion(id: String) =
    selectedFlag.update {
        regionRepository.updateSelectedRegion(id)
            .let { i -> i > 0 }
    }
