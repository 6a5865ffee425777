/*
 * Hosts the traffic screen in Compose and hands configuration changes to TrafficViewModel. That
 * view model also serves as the fragment's radio view model.
 */
package com.prilano.citynews.feature.traffic

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import traffic.TrafficScreen
import kotlinx.coroutines.launch
import traffic.BaseFragment
import traffic.TrafficViewModel
import app.bookmarks2.RadioViewModel

class TrafficFragment : BaseFragment() {

    private val viewModel: TrafficViewModel by viewModels()

    override fun getRadioViewModel(): RadioViewModel? = viewModel

    @Composable
    override fun Content() {
        TrafficScreen(viewModel)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val trafficViewModel = viewModel
        // Launched in viewModelScope, so the handler keeps running after this fragment is
        // destroyed, until the view model itself is cleared.
        trafficViewModel.viewModelScope.launch { trafficViewModel.handleTrafficConfigurationChange() }
    }
}
