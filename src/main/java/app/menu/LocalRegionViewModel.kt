/*
 * Keeps the local regions whose URL matches the stored top-stories key and lets the UI change that
 * key. Init starts two coroutines. The first sends a settings page-view analytics event for each
 * non-null selected region. The second combines all local regions with the stored key and
 * publishes the matches on selectedRegionFlow. updateTopStoriesRegions writes a normalized URL
 * under the same key that the combine reads.
 */
package app.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager
import com.prilano.citynews.service.analytics.PageInfo
import com.prilano.citynews.service.analytics.Utils
import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore
import com.prilano.citynews.service.dataprovider.domain.datastore.topStoriesRegionsKey
import com.prilano.citynews.service.dataprovider.domain.model.Region
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepository
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class LocalRegionViewModel(
    cityNewsAnalyticsManager: CityNewsAnalyticsManager,
    val appDataStore: AppDataStore,
    regionRepository: RegionRepositoryImpl,
) : ViewModel() {
    val regionRepository: RegionRepository = regionRepository
    private val regionsState = MutableStateFlow<List<Region>>(emptyList())
    val selectedRegionFlow = regionsState.asStateFlow()
    val localRegions = mutableListOf<Region>()

    init {
        viewModelScope.launch {
            // collectLatest cancels an unfinished block when a newer region arrives.
            regionRepository.getSelectedRegion().filterNotNull().collectLatest {
                val pageName = Utils.ScreenName.SETTING_CHANGE_REGION
                val pageInfo =  PageInfo(
                    it.regionName,
                    pageName,
                    Utils.ScreenName.SETTING,
                    pageName
                )
                cityNewsAnalyticsManager.sendPageViewEvent(pageInfo)
            }
        }

        // One list is reused by every combine emission and refilled each time.
        val list = mutableListOf<Region>()

        viewModelScope.launch {
            val selectedRegionFlow = regionRepository.getAllLocalRegions()
            val getTopStoriesKey = topStoriesRegionsKey
            val storesRegionsKeyFlow = appDataStore.getData(getTopStoriesKey, "")
            // Runs whenever either flow emits. A region is kept when its normalized regionUrl equals
            // the stored key.
            selectedRegionFlow.combine(storesRegionsKeyFlow) { regionList, inputString ->
                list.clear()
                regionList.forEach {
                    if(inputString.equals(normalizeRegionKey(it.regionUrl.orEmpty()))){
                        list.add(it)
                    }
                }
                // A copy is published because the shared list is cleared on the next emission.
                // Because the lists differ, StateFlow's equality check drops an unchanged result.
                regionsState.value = list.toList()
            }.collect()
            // Reached only after both source flows complete, since collect suspends until then.
            regionsState.value = list
        }
    }
    /**
     * Makes [region] the top-stories region: its site URL is stored in its short form (see
     * normalizeRegionKey).
     */
    fun updateTopStoriesRegions(region: TopStoriesRegion) {
        // The normalized value is written so that it lines up with the comparison made in the
        // combine in init.
        viewModelScope.launch { SaveTopStoriesRegionsLambda(this@LocalRegionViewModel, normalizeRegionKey(region.url))() }
    }

    companion object {
        fun normalizeRegionKey(value: String) = value
            .replace("https:", "")
            .replace(".citynews.ca", "")
            .replace("/", "")
    }
}
