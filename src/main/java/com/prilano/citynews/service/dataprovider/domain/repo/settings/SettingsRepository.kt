package com.prilano.citynews.service.dataprovider.domain.repo.settings

import com.prilano.citynews.service.dataprovider.utils.MenuType
import n9.f_2

interface SettingsRepository {
    /**
     * The default lives here; overriding functions inherit it and cannot redeclare it.
     */
    fun getSettingsMenu(menuId: String = MenuType.SETTINGS.menuId): f_2<Any>
}
