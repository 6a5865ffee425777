/*
 * Declares video data access: the feed and the live-stream schedule are one-shot suspend fetches
 * by URL wrapped in Result, while the menu is observed as a Flow.
 */
package com.prilano.citynews.service.dataprovider.domain.repo.video

import com.prilano.citynews.service.dataprovider.domain.model.Menu
import com.prilano.citynews.service.dataprovider.domain.model.video.VideosFeedResponse
import com.prilano.citynews.service.dataprovider.domain.model.video.livestream.LiveStreamSchedule
import com.prilano.citynews.service.dataprovider.utils.MenuType
import com.prilano.citynews.service.dataprovider.utils.Result
import kotlinx.coroutines.flow.Flow

interface VideoRepository {
    suspend fun getVideoFeed(url: String): Result<VideosFeedResponse?>
    /**
     * Overrides inherit this default, so omitting menuId always selects the video menu.
     */
    fun getVideoMenu(menuId: String = MenuType.VIDEO.menuId): Flow<Menu?>
    suspend fun getLiveStreamSchedule(url: String): Result<LiveStreamSchedule?>
}
