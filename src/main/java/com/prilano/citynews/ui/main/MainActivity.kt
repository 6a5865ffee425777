/*
 * Hosts the navigation graph with a bottom bar and a custom toolbar, and sends launch intents to
 * the right screen. onCreate connects the nav controller to the NavigationManager, then starts one
 * coroutine per state flow to update the toolbar buttons and region while the activity is at least
 * STARTED. Two further coroutines, for the weather button and the top navigation of the selected
 * region, run for the whole lifecycle. handleIntent runs on a fresh launch and on each new intent.
 * Coming back after five or more minutes in the background recreates the activity.
 */
package com.prilano.citynews.ui.main

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import backpress.BackPressedCallback
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prilano.citynews.R
import com.prilano.citynews.feature.navigation.CityNewsNavigationManager
import com.prilano.citynews.feature.navigation.NavigationManager
import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityMainBinding
import javax.inject.Inject
import kotlin.time.Duration.Companion.minutes
import kotlin.time.TimeSource
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.main.DeepLinkNavigationJob
import app.main.MainClickListener
import app.main.MainViewModel
import app.main.deepLinkNavigation
import app.main.topStoriesNavigation
import utils.isTablet

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<ActivityMainBinding>(ActivityMainBinding::inflate) {

    val mainViewModel: MainViewModel by viewModels()

    @Inject
    lateinit var settingsStore: AppDataStore

    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * Holds a monotonic TimeMark, not a millisecond count. It is set at creation and at each
     * onPause, so changes to the wall clock do not affect the five-minute check in onResume.
     */
    private var lastPauseTimeMillis = TimeSource.Monotonic.markNow()

    /**
     * Picks at most one destination, by priority: a "notification" extra wins over a "storyUrl"
     * extra, which wins over the intent's data URI. A null intent, or one with none of these, does
     * nothing. Each navigation runs in lifecycleScope and is cancelled if the activity is
     * destroyed.
     */
    private fun handleIntent(intent: Intent?) {
        val extras = intent?.extras
        val notificationUrl = extras?.getString("notification")
        val topStories = extras?.getString("storyUrl")
        if (notificationUrl != null) {
            lifecycleScope.launch {
                // The job is constructed and then invoked; the trailing () runs it.
                DeepLinkNavigationJob(
                    this@MainActivity,
                    notificationUrl
                )()
            }
        } else {
            if (topStories != null) {
                lifecycleScope.launch {
                    topStoriesNavigation(
                        this@MainActivity,
                        topStories
                    )
                }
            } else if (intent?.data != null) {
                lifecycleScope.launch { deepLinkNavigation(intent, this@MainActivity) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tablets follow the sensor in every orientation; other devices stay in portrait.
        requestedOrientation = if (isTablet(baseContext)) {
            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // The cast throws if the layout has no NavHostFragment with this id. The bottom bar is
        // optional, and the safe call skips it when it is missing.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        findViewById<BottomNavigationView>(R.id.bottom_nav)?.setupWithNavController(navController)

        val binding = binding
        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.show()

        navigationManager.handle(this, navController)
        with(binding.toolbarLayout) {
            menuButton.setOnClickListener { handleOnMenuClick(this@MainActivity) }
            val fullScreen = navigationManager.isFullScreen
            lifecycleScope.launch {
                // repeatOnLifecycle stops collecting when the activity falls below STARTED and
                // starts again on the next start, so toolbar views are updated only while they are
                // visible. The next four collectors follow the same pattern.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    fullScreen.collect { handleFullScreen(this@MainActivity, it) }
                }
            }
            // This cast throws ClassCastException if the injected manager is not a
            // CityNewsNavigationManager.
            val manager = navigationManager as CityNewsNavigationManager
            val toolbarVisibility = manager.toolbarVisibility
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    toolbarVisibility.collect { handleToolbarVisibility(this@MainActivity, it) }
                }
            }
            val backButtonVisibility = manager.backButtonVisibility
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    backButtonVisibility.collect { handleBackButtonVisibility(this@MainActivity, it) }
                }
            }
            val settingButtonVisibility = manager.settingButtonVisibility
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    settingButtonVisibility.collect { handleSettingButtonVisibility(this@MainActivity, it) }
                }
            }
            val bookmarksButtonVisibility = manager.bookmarksButtonVisibility
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    bookmarksButtonVisibility.collect { handleBookmarksButtonVisibility(this@MainActivity, it) }
                }
            }
            val regionSharedFlow = mainViewModel.regionSharedFlow
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    regionSharedFlow.collect { handleRegion(this@MainActivity, it) }
                }
            }
            // The weather button depends on both the selected region and the navigation state
            val weatherButtonState = combine(
                mainViewModel.regionSharedFlow,
                (navigationManager as CityNewsNavigationManager).weatherButtonVisibility
            ) { region, isVisible -> weatherButtonVisible(this@MainActivity, region, isVisible) }
            // Unlike the collectors above, this one and the region collector below use
            // lifecycleScope without repeatOnLifecycle, so they keep running while the activity is
            // stopped. combine emits only after both flows have emitted once, then again on every
            // change to either.
            lifecycleScope.launch {
                weatherButtonState.collect { handleWeatherButtonVisibility(this@MainActivity, it) }
            }
            val regionChangedFlow = mainViewModel.regionRepository.getSelectedRegion()
            lifecycleScope.launch {
                // collectLatest cancels a handleTopNav call that is still running when a newer
                // region arrives. A null region or regionUrl is passed to getSlugName as an empty
                // string.
                regionChangedFlow.collectLatest {
                    navigationManager.handleTopNav(mainViewModel.getSlugName(it?.regionUrl ?: ""))
                }
            }
            // Registered with the activity as lifecycle owner, so the callback is removed when the
            // activity is destroyed.
            onBackPressedDispatcher.addCallback(this@MainActivity, BackPressedCallback(this@MainActivity))
            topNavButton.setOnClickListener { handleTopNavClick(this@MainActivity) }
            weatherButton.setOnClickListener { handleWeatherClick(this@MainActivity) }
            settingButton.setOnClickListener { handleSettingClick(this@MainActivity) }
            bookmarksButton.setOnClickListener(MainClickListener(this@MainActivity, 2))
            backButton.setOnClickListener(MainClickListener(this@MainActivity, 0))
        }
        // A non-null bundle means the activity was recreated, for example after rotation or the
        // five-minute recreate(). The intent was already handled then, and handling it again would
        // repeat the navigation.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    /**
     * Intents sent to the activity while it is already running arrive here instead of in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        lastPauseTimeMillis = TimeSource.Monotonic.markNow()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The region is restored only when "live" is true; if "url" is absent, an empty string is
        // used.
        if (savedInstanceState.getBoolean("live", false)) {
            mainViewModel.setRegionByNameUrl(
                savedInstanceState.getString(
                    "url",
                    ""
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuild the screen once it was in the background for five minutes or longer
        if ((lastPauseTimeMillis + 5.minutes).hasPassedNow()) {
            // For example, resuming four minutes after onPause keeps the activity, while five
            // minutes or more rebuilds it. A rebuild passes a saved-state bundle, so onCreate
            // skips handleIntent.
            recreate()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }
}
