/*
 * Exposes the settings menu as a Flow of nullable Menu, with MenuType.SETTINGS.menuId as the
 * default id.
 */
package com.prilano.citynews.service.dataprovider.domain.repo.settings

import com.prilano.citynews.service.dataprovider.utils.MenuType
import com.prilano.citynews.service.dataprovider.domain.model.Menu
import kotlinx.coroutines.flow.Flow

interface SettingsRepository {
    fun getSettingsMenu(menuId: String = MenuType.SETTINGS.menuId): Flow<Menu?>
}
