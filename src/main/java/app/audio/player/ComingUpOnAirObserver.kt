/*
 * Keeps the live banner current. For each audio menu it finds the COMING_UP and ON_AIR entries,
 * fetches both through the region repository and writes a combined LiveBannerData to radioMutable.
 * The fetch repeats every minute for as long as the scope passed to observe stays active. The
 * first upcoming show is also passed to showUpNext.
 */
package app.audio.player

import com.prilano.citynews.service.dataprovider.utils.AudioSubMenuType
import com.prilano.citynews.service.dataprovider.utils.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.collectLatest

class ComingUpOnAirObserver(private val viewModel: AudioViewModel) {
    /**
     * collectLatest handles one menu at a time. A later menu cancels the running polling loop and
     * starts a new one.
     */
    suspend fun observe(scope: CoroutineScope) {
        // If the menu lacks either entry, nothing is polled and the banner keeps its last value.
        viewModel.audioMenu.collectLatest { menu ->
                        val comingUp = menu?.subMenuItems?.find {
                            it.menuItemId == AudioSubMenuType.COMING_UP.menuId
                        }
                        val onAir = menu?.subMenuItems?.find {
                            it.menuItemId == AudioSubMenuType.ON_AIR.menuId
                        }
                        if (comingUp != null && onAir != null) {
                            // Refresh both entries every 60s while the scope is active
                            do {
                                val comingUpData = viewModel.regionRepository.getComingUpData(comingUp.menuNavigationShowUrl)
                                val onAirData = viewModel.regionRepository.getOnAirData(onAir.menuNavigationShowUrl)
                                // Null or empty data gives null; a missing name or start time
                                // reaches showUpNext as an empty string but stays null in the
                                // banner.
                                val upNext = when (comingUpData) {
                                    is Result.Error -> null
                                    // An empty list counts as no upcoming show.
                                    is Result.Success -> comingUpData.data?.firstOrNull()?.let { info ->
                                        viewModel.showUpNext(info.name ?: "", info.startTime ?: "")
                                        LiveBannerData(
                                            title = null,
                                            nextTitle = info.name,
                                            nextAt = info.startTime
                                        )
                                    }
                                }
                                // An on-air result is used only together with an upcoming show:
                                // with "Morning News" on air but an empty coming-up list,
                                // liveUpdate is null.
                                val liveUpdate = when (onAirData) {
                                    is Result.Error -> null
                                    is Result.Success -> {
                                        val data = onAirData.data
                                        if (upNext != null) LiveBannerData(
                                            title = data?.name,
                                            nextTitle = upNext.nextTitle,
                                            nextAt = upNext.nextAt
                                        )
                                        else null
                                    }
                                }
                                viewModel.radioMutable.value = liveUpdate
                                // The loop condition checks the scope given to observe, not the
                                // collectLatest block; a new menu still ends the loop by
                                // cancelling this delay.
                                delay(60_000L)
                            } while (scope.isActive)
                        }

        }
    }
}
