package app.region

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.RegionOption

/**
 * selectedFlag becomes true only when updateSelectedRegion returns a count above zero.
 */
suspend inline fun RegionViewModel.selectRegion(id: String) =
    selectedFlag.update {
        regionRepository.updateSelectedRegion(id)
            .let { i -> i > 0 }
    }

/**
 * Continue on the region screen: the chosen region is selected in Room; selected turns true once
 * it is. Without a chosen region nothing happens.
 */
fun RegionViewModel.onContinueClicked() {
    val option = regionSelected.value ?: return
    viewModelScope.launch { selectRegion(option.region.regionName) }
}

/**
 * The regions stored from the global master feed, each marked when it is the chosen one.
 */
fun RegionViewModel.regionOptions(): Flow<List<RegionOption>> =
    combine(regionRepository.getAllLocalRegions(), regionSelected) { regions, chosen ->
        regions.map { RegionOption(it, it.regionName == chosen?.region?.regionName) }
    }
