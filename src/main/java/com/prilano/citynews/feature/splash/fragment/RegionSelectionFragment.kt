/*
 * Lets the user pick a region from a Compose list embedded in a view-binding layout, then moves on
 * once the view model reports the choice stored. The continue button is enabled only while
 * regionSelected holds a non-null region. A click disables it and calls onContinueClicked. When
 * selected later emits true, the fragment resets selectedFlag and runs ClickHandler on the same
 * button. Back presses finish the whole activity.
 */
package com.prilano.citynews.feature.splash.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentRegionSelectionBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import preferences.RegionList
import util.applyScreenLayout
import app.region.RegionViewModel
import app.region.onContinueClicked
import ui.click.ClickHandler

/**
 * Region selection screen.
 */
@AndroidEntryPoint
class RegionSelectionFragment :
    Hilt_RegionSelectionFragment<FragmentRegionSelectionBinding>(FragmentRegionSelectionBinding::inflate) {

    @Inject
    lateinit var analyticsManager: CityNewsAnalyticsManager

    val viewModel: RegionViewModel by viewModels()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Runs here as well as in onViewCreated so the root keeps matching the current
        // configuration when the view survives a configuration change.
        applyScreenLayout(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyScreenLayout(binding.root)

        val regionSelected = viewModel.regionSelected
        viewLifecycleOwner.lifecycleScope.launch {
            regionSelected.collect { selected ->
                binding.button.isEnabled = selected != null
            }
        }
        // Once the chosen region is selected in Room, on to the alert preferences; the flag is
        // cleared so coming back here does not go on again by itself.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selected.collect { done ->
                if (done) {
                    viewModel.selectedFlag.value = false
                    ClickHandler(3, binding, this@RegionSelectionFragment).onClick(binding.button)
                }
            }
        }

        with(binding) {
            button.setOnClickListener {
                // Disabling at once blocks a second click while the selection is being saved. The
                // regionSelected collector can enable the button again on its next emission.
                button.isEnabled = false
                viewModel.onContinueClicked()
            }
            // Ties disposal to the view's lifecycle, so the composition is released when the view
            // is destroyed even if the fragment itself stays alive.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeView.setContent {
                RegionList(viewModel)
            }
        }

        // Bound to viewLifecycleOwner, so the callback is removed with the view and a recreated
        // view does not stack a second one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            requireActivity().finish()
        }
    }

}
