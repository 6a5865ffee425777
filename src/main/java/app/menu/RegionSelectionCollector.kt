/*
 * Reads the selected region from the repository, wraps it in FlowMapper with the fixed argument 9,
 * and hands every emitted Region to a RegionChangeTracker. collectLatest cancels an unfinished
 * handler when a newer value arrives.
 */
package app.menu

import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepository
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import consent.FlowMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class RegionSelectionCollector(
    regionRepository: RegionRepositoryImpl,
    val viewModel: AlertsViewModel
) : suspend (CoroutineScope) -> Unit {
    val regionRepository: RegionRepository = regionRepository

    override suspend fun invoke(scope: CoroutineScope) {
        val selectedRegion = regionRepository.getSelectedRegion()
        FlowMapper(selectedRegion, 9).collectLatest(RegionChangeTracker(viewModel))
    }
}
