/*
 * Requests the live stream schedule for a sub-menu item's show URL.
 */
package app.topstories

import com.prilano.citynews.service.dataprovider.domain.model.SubMenuItem

internal suspend fun TopStoriesViewModel.loadLiveStreamSchedule(menuItem: SubMenuItem) =
    videoRepo.getLiveStreamSchedule(menuItem.menuNavigationShowUrl)
