/*
 * Defines the "More" section's data: the contest and gas price feeds are one-shot suspend calls
 * that return Result, and the menu is a Flow read from local storage.
 */
package com.prilano.citynews.service.dataprovider.domain.repo.more

import com.prilano.citynews.service.dataprovider.domain.model.Menu
import com.prilano.citynews.service.dataprovider.domain.model.more.ContestInfo
import com.prilano.citynews.service.dataprovider.domain.model.more.GasPrices
import com.prilano.citynews.service.dataprovider.utils.MenuType
import com.prilano.citynews.service.dataprovider.utils.Result
import kotlinx.coroutines.flow.Flow

interface MoreRepository {

    suspend fun getContestFeed(url: String): Result<ContestInfo>

    suspend fun getGasPriceFeed(url: String): Result<GasPrices>

    /**
     * When no id is passed, the menu keyed by MenuType.MORE is used. The result is null when no
     * such menu is stored.
     */
    fun getMoreMenu(menuId: String = MenuType.MORE.menuId): Flow<Menu?>

}
