/*
 * Holds the notification settings state: three alert flags read from the data store, four
 * selection flags, and a summary text. The summary is sent as an analytics event when the view
 * model is cleared. Construction starts collecting the selected region in viewModelScope, so that
 * work ends with the view model.
 */
package app.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager
import com.prilano.citynews.service.analytics.FormAttributes
import com.prilano.citynews.service.analytics.Forms
import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore
import com.prilano.citynews.service.dataprovider.domain.datastore.keyBreakingAlerts
import com.prilano.citynews.service.dataprovider.domain.datastore.keyTrafficAlerts
import com.prilano.citynews.service.dataprovider.domain.datastore.keyWeatherAlerts
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class AlertsViewModel(
    cityNewsAnalyticsManager: CityNewsAnalyticsManager,
    dataStore: AppDataStore,
    regionRepository: RegionRepositoryImpl
) : ViewModel() {
    var isAlertsEnabled: Boolean = false
    var breakingSelected = false
    var weatherSelected = false
    var trafficSelected = false
    val dataStore: AppDataStore
    val analyticsManager: CityNewsAnalyticsManager
    val breakingAlertsFlow: Flow<*>
    val trafficAlertsFlow: Flow<*>
    val weatherAlertsFlow: Flow<*>
    var selectedAlertsText: String

    init {
        this.dataStore = dataStore
        this.analyticsManager = cityNewsAnalyticsManager
        // Breaking alerts pass true to getData while traffic and weather pass false.
        this.breakingAlertsFlow = dataStore.getData(keyBreakingAlerts, true)
        val disabled = false
        this.trafficAlertsFlow = dataStore.getData(keyTrafficAlerts, disabled)
        this.weatherAlertsFlow = dataStore.getData(keyWeatherAlerts, disabled)
        // The text starts as "None", and onCleared strips that word back out, leaving only the
        // appended names.
        this.selectedAlertsText = "None"
        viewModelScope.launch(block = RegionSelectionCollector(regionRepository, this))
    }

    public override fun onCleared() {
        // Example: with breaking and traffic selected the text becomes "NoneBreaking
        // News,Traffic,", which the replace and dropLast turn into "Breaking News,Traffic". With
        // nothing selected the text stays "None", becomes empty, and dropLast on an empty string
        // still returns empty.
        if (this.isAlertsEnabled) {
            if (this.breakingSelected) selectedAlertsText += "Breaking News,"
            if (this.weatherSelected) selectedAlertsText += "Weather,"
            if (this.trafficSelected) selectedAlertsText += "Traffic,"
            val forms = Forms(
                FormAttributes(
                    selectedAlertsText.replace("None", "").dropLast(1),
                    1
                )
            )
            this.analyticsManager.sendAlertsEvent(forms)
        }
        super.onCleared()
    }
}
