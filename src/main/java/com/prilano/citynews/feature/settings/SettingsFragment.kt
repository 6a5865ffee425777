package com.prilano.citynews.feature.settings

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.fontsize.FontSizeFragment
import kotlinx.coroutines.flow.filterNotNull
import app.menu.SettingsViewModel
import app.bookmarks2.RadioViewModel
import settingsmenu.SettingsScreen
import util.screenLayout

/**
 * The Setting fragment.
 */
class SettingsFragment : FontSizeFragment() {

    val viewModel: SettingsViewModel by viewModels()

    @Composable
    override fun Content() {
        val onBack = { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // Unlike onBack, this ends the whole activity instead of going through the back
        // dispatcher.
        val onClick = { requireActivity().finish() }
        val app = requireActivity()
        SettingsScreen(
            onBack,
            onClick,
            screenLayout(app),
            viewModel
        )
    }

    override fun getRadioViewModel(): RadioViewModel? {
        return null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reload the region and the menu so they match the new configuration
        val value = viewModel
        // Fetched again on each handled configuration change, so region and menu follow the new
        // configuration instead of the old one.
        val selectedRegion = value.regionRepository.getSelectedRegion()
        // filterNotNull drops null emissions, so consumers of selectedRegion only ever see an actual
        // selection.
        value.selectedRegion = selectedRegion.filterNotNull()
        value.settingsMenu = value.settingsRepository.getSettingsMenu()
    }
}
