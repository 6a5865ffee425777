package app.bookmarks2

import com.prilano.citynews.service.dataprovider.domain.model.RadioOnAir
import com.prilano.citynews.service.dataprovider.utils.AudioSubMenuType
import com.prilano.citynews.service.dataprovider.utils.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive

/**
 * "On air" poller:
 * While the audio menu has an on-air item, exposes the name of the show currently on air.
 */
class OnAirCollectJob(private val viewModel: RadioViewModel) {

    private val regionRepository = viewModel.regionRepository

    // ------------------------ Parameters ------------------------

    companion object {
        // How often to refresh the on-air info.
        private const val ON_AIR_POLL_DELAY_MS = 60_000L
    }

    // ------------------------ Entry point ------------------------

    /**
     * Collects the audio menu and, when it has an on-air item, polls it while [scope] is active.
     */
    suspend fun run(scope: CoroutineScope) {
        // A later menu emission cancels the polling loop below and starts it on the new menu.
        viewModel.audioMenuFlow.collectLatest { menu ->
            val onAirMenuItem = menu?.subMenuItems
                ?.firstOrNull { it.menuItemId == AudioSubMenuType.ON_AIR.menuId }
                ?: return@collectLatest  // No on-air menu -> nothing to poll

            // Immediate fetch + steady polling schedule
            var result = regionRepository.getOnAirData(onAirMenuItem.menuNavigationShowUrl)
            // The first fetch is made before the loop, so the name appears without waiting a full
            // poll interval.
            while (true) {
                when (result) {
                    is Result.Success -> {
                        // A missing show name falls back to the menu header. A failed fetch keeps
                        // the last name shown.
                        val newShow = (result.data as RadioOnAir).name ?: onAirMenuItem.menuNavigationHeader
                        viewModel.showNameState.value = newShow

                    }

                    else -> Unit // no-op on error
                }
                delay(ON_AIR_POLL_DELAY_MS)

                // Checked after the delay, so no fetch starts once scope is inactive.
                if (!scope.isActive) break
                result = regionRepository.getOnAirData(onAirMenuItem.menuNavigationShowUrl)
            }

        }
    }
}
