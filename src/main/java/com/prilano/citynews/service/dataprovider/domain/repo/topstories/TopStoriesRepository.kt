/*
 * Declares top-stories data access: two suspend fetches that wrap a BreakingNews or News in
 * Result, and two menu lookups returned as Flows of nullable Menu.
 */
package com.prilano.citynews.service.dataprovider.domain.repo.topstories

import com.prilano.citynews.service.dataprovider.domain.model.topstories.BreakingNews
import com.prilano.citynews.service.dataprovider.domain.model.topstories.News
import com.prilano.citynews.service.dataprovider.utils.MenuType
import com.prilano.citynews.service.dataprovider.utils.Result
import com.prilano.citynews.service.dataprovider.domain.model.Menu
import kotlinx.coroutines.flow.Flow

interface TopStoriesRepository {
    suspend fun getBreakingNews(url: String): Result<BreakingNews>
    suspend fun getNewsRemoteData(filePath: String): Result<News>
    /**
     * The promo-feeds and top-stories menus differ only in their default id from MenuType; an
     * explicit menuId replaces it.
     */
    fun getPromoFeedsMenu(menuId: String = MenuType.PROMO_FEEDS.menuId): Flow<Menu?>
    fun getTopStoriesMenu(menuId: String = MenuType.TOP_STORIES.menuId): Flow<Menu?>
}
