/*
 * Sends a font-size settings page view to the analytics manager for each non-null selected region,
 * and saves a chosen font size to the data store. Both coroutines run in viewModelScope, so they
 * stop when the view model is cleared.
 */
package app.bookmarks2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager
import com.prilano.citynews.service.analytics.PageInfo
import com.prilano.citynews.service.analytics.Utils
import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore
import com.prilano.citynews.service.dataprovider.domain.datastore.fontSizeKey
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ui.FontSize

class SettingsViewModel(
    cityNewsAnalyticsManager: CityNewsAnalyticsManager,
    appDataStore: AppDataStore,
    impl: RegionRepositoryImpl
) : ViewModel() {

    private val dataStore = appDataStore

    init {

        viewModelScope.launch {
            // Null regions are dropped, so no page view goes out before a region is selected; each
            // later region emission sends one more.
            impl.getSelectedRegion().filterNotNull().collectLatest { region ->
                cityNewsAnalyticsManager.sendPageViewEvent(
                    PageInfo(
                        region.regionName,
                        Utils.ScreenName.SETTING_FONT_SIZE,
                        Utils.ScreenName.SETTING,
                        Utils.ScreenName.SETTING_FONT_SIZE
                    )
                )

            }

        }

    }

    /**
     * The write is launched asynchronously, so this returns before the value is stored.
     */
    fun setFontSize(fontSize: FontSize) {
        viewModelScope.launch {
            // Stored by enum constant name, so renaming a FontSize constant changes what is
            // written.
            dataStore.putData(fontSizeKey, fontSize.name)

        }
    }

}
