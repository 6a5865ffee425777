/*
 * Declares traffic data access: a suspend fetch of a TrafficFeed wrapped in Result, and a Flow of
 * the traffic menu that may emit null.
 */
package com.prilano.citynews.service.dataprovider.domain.repo.traffic

import com.prilano.citynews.service.dataprovider.domain.model.traffic.TrafficFeed
import com.prilano.citynews.service.dataprovider.utils.MenuType
import com.prilano.citynews.service.dataprovider.utils.Result
import com.prilano.citynews.service.dataprovider.domain.model.Menu
import kotlinx.coroutines.flow.Flow

interface TrafficRepository {
    suspend fun getTrafficData(url: String): Result<TrafficFeed>
    /**
     * menuId defaults to MenuType.TRAFFIC.menuId, so callers can ask for the traffic menu without
     * knowing its id.
     */
    fun getTrafficMenu(menuId: String = MenuType.TRAFFIC.menuId): Flow<Menu?>
}
