/*
 * Serves the settings menu straight from RegionMenuDAO, passing menuId through and returning the
 * DAO's Flow unmapped.
 */
package com.prilano.citynews.service.dataprovider.domain.repo.settings

import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO
import com.prilano.citynews.service.dataprovider.domain.model.Menu
import kotlinx.coroutines.flow.Flow

class SettingsRepositoryImpl(private val dao: RegionMenuDAO) : SettingsRepository {
    /**
     * An override takes its default argument from the interface, so omitting menuId still queries
     * the settings id.
     */
    override fun getSettingsMenu(menuId: String): Flow<Menu?> {
        return dao.getMenuByMenuId(menuId)
    }
}
