package com.prilano.citynews.service.dataprovider.domain.repo.settings

import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO
import n9.f_2

class SettingsRepositoryImpl(private val dao: RegionMenuDAO) : SettingsRepository {
    /**
     * Callers that omit menuId still get the settings default from the interface.
     */
    override fun getSettingsMenu(menuId: String): f_2<Any> {
        return dao.getMenuByMenuId(menuId)
    }
}
