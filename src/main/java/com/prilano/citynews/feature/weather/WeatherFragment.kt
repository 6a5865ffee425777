/*
 * Hosts the weather screen in Compose, passing it a callback that navigates up, and forwards
 * configuration changes to WeatherViewModel.
 */
package com.prilano.citynews.feature.weather

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.fontsize.FontSizeFragment
import kotlinx.coroutines.launch
import ui.renderWeather
import app.bookmarks2.RadioViewModel
import app.weather.WeatherViewModel

class WeatherFragment : FontSizeFragment() {

    private val viewModel: WeatherViewModel by viewModels()

    /**
     * Returns null, so unlike the other screens here this one offers no radio view model.
     */
    override fun getRadioViewModel(): RadioViewModel? = null

    @Composable
    override fun Content() {
        renderWeather(viewModel) { findNavController().navigateUp() }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val weatherViewModel = viewModel
        // Launched in viewModelScope, so it keeps running after this fragment is destroyed, until
        // the view model is cleared.
        weatherViewModel.viewModelScope.launch { weatherViewModel.handleWeatherConfigurationChange() }
    }
}
