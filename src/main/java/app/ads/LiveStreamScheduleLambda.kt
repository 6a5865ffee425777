/*
 * Fetches the live stream schedule for a sub-menu item's show URL.
 */
package app.ads

import com.prilano.citynews.service.dataprovider.domain.model.SubMenuItem

internal suspend fun VideoViewModel.loadLiveStreamSchedule(subMenuItem: SubMenuItem) =
    videoRepository.getLiveStreamSchedule(subMenuItem.menuNavigationShowUrl)
