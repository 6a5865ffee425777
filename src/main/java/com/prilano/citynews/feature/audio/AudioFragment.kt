/*
 * Shows the rules list in Compose, with AudioViewModel handling selections. The same view model is
 * passed to FontSizeFragment as this screen's radio view model. A "show more" action shows its
 * title as a long toast. ViewLifecycleCollector runs in the view lifecycle scope, so it follows
 * each view instance rather than the fragment.
 */
package com.prilano.citynews.feature.audio

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.audio.player.AudioViewModel
import app.audio.player.ViewLifecycleCollector
import callbacks.ActionCallback
import app.fontsize.FontSizeFragment
import kotlinx.coroutines.launch
import app.bookmarks2.RadioViewModel
import rules.RulesContent

class AudioFragment : FontSizeFragment() {
    /**
     * Scoped to the fragment, so it lives through configuration changes and is shared by Content
     * and getRadioViewModel.
     */
    val viewModel by viewModels<AudioViewModel>()

    @Composable
    override fun Content() {
        RulesContent(
            onSelect = viewModel,
            actionCallback = object : ActionCallback {
                override fun showMore(title: String) {
                    // requireContext throws if the callback fires after the fragment has detached.
                    Toast.makeText(requireContext(), title, Toast.LENGTH_LONG).show()
                }
            })
    }

    /**
     * Returns the same instance used as the selection handler.
     */
    override fun getRadioViewModel(): RadioViewModel {
        return viewModel
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        lifecycleScope.launch {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to the view lifecycle. It stops when the view is destroyed and starts
        // again with each new view; the font size is applied by FontSizeFragment itself.
        viewLifecycleOwner.lifecycleScope.launch {
            ViewLifecycleCollector(this@AudioFragment).collect()
        }
    }
}
