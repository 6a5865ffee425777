/*
 * Runs the welcome step of the splash flow. A zoom animation loaded in onCreate is replayed on the
 * root view each time updateFlow emits. welcomeState is collected by an EventCollector for as long
 * as the view lives. The get-started button is wired to a ClickHandler. The animation's duration
 * gives splashDelay. versionCode reads the installed package's version code through whichever
 * PackageManager API the running Android level offers.
 */
package com.prilano.citynews.feature.splash.fragment

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.prilano.citynews.R
import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentWelcomeBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.collectors.EventCollector
import app.inappmessage.AnimationCallback
import app.region.SplashViewModel
import ui.click.ClickHandler

/**
 * Welcome screen.
 */
@AndroidEntryPoint
class WelcomeFragment : Hilt_WelcomeFragment<FragmentWelcomeBinding>(FragmentWelcomeBinding::inflate) {

    @Inject
    lateinit var analyticsManager: CityNewsAnalyticsManager

    lateinit var animation: Animation

    val viewModel: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loaded in onCreate rather than onViewCreated, so the lateinit animation exists before
        // any updateFlow emission or splashDelay call. The listener is attached once per fragment
        // instance.
        val zoom = AnimationUtils.loadAnimation(requireContext(), R.anim.image_zoom)
        animation = zoom
        zoom.setAnimationListener(AnimationCallback(this, 1))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val uiState = viewModel.updateFlow
        viewLifecycleOwner.lifecycleScope.launch {
            uiState.collect {
                // Every uiState emission restarts the zoom on the root view; its end reaches
                // viewModel.onEnd through AnimationCallback.
                binding.root.startAnimation(animation)
            }
        }
        with(binding) {
            // Continue: on to the region list.
            cnScBtnGetStarted.setOnClickListener(ClickHandler(4, this, this@WelcomeFragment))
        }
        // The welcome steps: views, stripes and the minimum-version check (EventCollector kind 5).
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.welcomeState.collect(EventCollector(this@WelcomeFragment, 5))
        }
    }

    /**
     * How long the welcome screen shows its stripes at least: one run of the zoom.
     */
    fun splashDelay(): Long = animation.duration

    /**
     * Takes one of three paths. Android 13 and later use the PackageInfoFlags overload with no
     * flags. Android 9 to 12 use the int-flag call and read longVersionCode. Older releases widen
     * the int versionCode to Long.
     */
    fun versionCode(): Long {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().packageManager.getPackageInfo(
                requireContext().packageName,
                PackageManager.PackageInfoFlags.of(0)
            ).longVersionCode
        } else {
            val packageInfo =
                requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode
            else packageInfo.versionCode.toLong()
        }
    }

    private val appVersionCode by lazy {
        versionCode()
    }
}
