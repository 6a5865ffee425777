/*
 * Turns navigation commands into NavController calls and publishes screen-chrome state (full
 * screen, toolbar, back button with label, settings, weather and bookmarks buttons) as read-only
 * StateFlows. Calling handle wires both directions: it collects navCommands while the owner is at
 * least STARTED, and it registers a destination listener that rewrites the flows from each
 * destination's arguments. changeRegion sets a private flag that the NavigateUp branch reads and
 * clears when leaving the settings screen, so that it resets to top stories instead of popping.
 */
package com.prilano.citynews.feature.navigation

import android.app.Activity
import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.prilano.citynews.feature.navigation.command.NavigateToBookmarks
import com.prilano.citynews.feature.navigation.command.NavigateToSettings
import com.prilano.citynews.feature.navigation.command.NavigateToTopStories
import com.prilano.citynews.feature.navigation.command.NavigateToWeather
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import model.parcel.FullScreenParcelable
import navcommand.NavigateUp
import navcommand.NavigateWithArgs
import com.prilano.citynews.feature.navigation.NavigationResources as R

/**
 * appContext is used here only to resolve the string keys that the destination listener looks up
 * in arguments.
 */
class CityNewsNavigationManager(val appContext: Context) : NavigationManager() {

    /**
     * Starts true, so the screen counts as full screen until some destination's arguments or a
     * FullScreenParcelable says otherwise.
     */
    private val _isFullScreen = MutableStateFlow(true)
    override val isFullScreen = _isFullScreen.asStateFlow()

    private val _toolbarVisibility = MutableStateFlow(false)
    val toolbarVisibility = _toolbarVisibility.asStateFlow()

    /** back visibility status with a label (nav label) */
    private val _backButtonVisibility = MutableStateFlow(Pair("", false))
    val backButtonVisibility = _backButtonVisibility.asStateFlow()

    private val _settingButtonVisibility = MutableStateFlow(false)
    val settingButtonVisibility = _settingButtonVisibility.asStateFlow()

    private val _weatherButtonVisibility = MutableStateFlow(false)
    val weatherButtonVisibility = _weatherButtonVisibility.asStateFlow()

    private val _bookmarksButtonVisibility = MutableStateFlow(false)
    val bookmarksButtonVisibility = _bookmarksButtonVisibility.asStateFlow()

    /**
     * Written by changeRegion and read and reset only in the NavigateUp branch, when the current
     * destination is settingsFragment.
     */
    private val _hasRegionChanged = MutableStateFlow(false)

    fun changeRegion() {
        _hasRegionChanged.value = true
    }

    override fun handle(lifecycleOwner: LifecycleOwner, navController: NavController) {
        lifecycleOwner.lifecycleScope.launch {
            // The collection stops when the owner drops below STARTED and starts again on the next
            // start.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                // collectLatest would cancel an unfinished handler when a newer command arrives,
                // but none of the handlers below suspend.
                navCommands.collectLatest { command ->
                    when {
                        command is NavigateWithArgs -> {
                            when (command) {
                                is NavigateToTopStories -> {
                                    val homeHostNavGraph =
                                        navController.graph
                                    // The root graph's start destination is set to top stories
                                    // before navigating there.
                                    homeHostNavGraph.setStartDestination(
                                        R.id.nav_graph_topstories
                                    )
                                    // A non-null navArgs is wrapped under the key
                                    // "rdm_nav_arguments", the same key the listener reads back; a
                                    // null navArgs sends no bundle.
                                    navController.navigate(
                                        R.id.nav_graph_topstories,
                                        command.navArgs?.let {
                                            bundleOf(
                                                    "rdm_nav_arguments" to it
                                            )
                                        },
                                        command.navOptions
                                    )
                                }
                                is NavigateToSettings -> {
                                    navController.navigate(R.id.nav_graph_settings,
                                        command.navArgs?.let { bundleOf("rdm_nav_arguments" to it) },
                                        command.navOptions
                                    )
                                }
                                is NavigateToBookmarks -> {
                                    navController.navigate(
                                        R.id.nav_graph_bookmarks,
                                        command.navArgs?.let {
                                            bundleOf(
                                                "rdm_nav_arguments" to it
                                            )
                                        },
                                        command.navOptions
                                    )
                                }

                                is NavigateToWeather -> {
                                    navController.navigate(R.id.nav_graph_weather,
                                        command.navArgs?.let { bundleOf("rdm_nav_arguments" to it) },
                                        command.navOptions
                                    )
                                }
                            }
                        }

                        // NavigateUp is matched by equality, not type, and one of three paths is
                        // taken. From topStoriesFragment the host is finished, so the owner here
                        // is expected to be an Activity. From settingsFragment after a region
                        // change, the app resets to top stories. Anywhere else it does a normal
                        // navigateUp.
                        command == NavigateUp -> if (navController.currentDestination?.id ==
                            R.id.topStoriesFragment
                        ) {
                            (lifecycleOwner as Activity).finish()
                        } else if (navController.currentDestination?.id ==
                            R.id.settingsFragment && _hasRegionChanged.value
                        ) {
                            // The flag is cleared first, so a later up from settings without a new
                            // changeRegion call pops normally.
                            _hasRegionChanged.value = false
                            // popUpTo the root graph id with inclusive clears the whole back
                            // stack, leaving the new top stories entry as the only one.
                            navController.navigate(
                                R.id.nav_graph_topstories, null,
                                navOptions { popUpTo(navController.graph.id) { inclusive = true } }
                            )
                        } else {
                            navController.navigateUp()
                        }
                    }
                }
            }
        }

        // Registered on every handle call. Null arguments change nothing. For each key that is
        // absent, getBoolean falls back to the flow's current value, so only keys that are present
        // change state. For example, arguments holding only the toolbar key set to true show the
        // toolbar and leave every button flag as it was.
        navController.addOnDestinationChangedListener { controller, _, arguments ->
            // update full screen when arguments were passed
            arguments?.let {
                _isFullScreen.value = it.getBoolean(
                    appContext.getString(R.string.key_is_full_screen),
                    isFullScreen.value
                )
            }

            // update toolbar visibility when arguments were passed
            arguments?.let {
                _toolbarVisibility.value = it.getBoolean(
                    appContext.getString(R.string.key_toolbar_visibility),
                    _toolbarVisibility.value
                )
            }

            // update back vis and label (of the previous non-graph destination) when arguments were passed
            arguments?.let {
                // Whenever arguments are non-null, the label is refreshed from the previous
                // back-stack entry, even if the visibility key is missing. It becomes "" when
                // there is no previous entry or it has no label.
                _backButtonVisibility.value =
                    Pair(
                        // The back stack as it is now (currentBackStack is published only after the listeners).
                        controller.previousBackStackEntry?.destination?.label?.toString() ?: "",
                        it.getBoolean(
                            appContext.getString(R.string.key_back_button_visibility),
                            _backButtonVisibility.value.second
                        )
                    )
            }

            // update setting button visibility when arguments were passed
            arguments?.let {
                _settingButtonVisibility.value = it.getBoolean(
                    appContext.getString(R.string.key_settings_button_visibility),
                    _settingButtonVisibility.value
                )
            }

            // update weather button visibility when arguments were passed
            arguments?.let {
                _weatherButtonVisibility.value = it.getBoolean(
                    appContext.getString(R.string.key_weather_visibility),
                    weatherButtonVisibility.value
                )
            }

            // The bookmarks button follows the same keep-unless-present rule as the flags above.
            arguments?.let {
                _bookmarksButtonVisibility.value = it.getBoolean(
                    appContext.getString(R.string.key_bookmarks_visibility),
                    bookmarksButtonVisibility.value
                )
            }

            // This check runs after the key-based full-screen update, so a FullScreenParcelable
            // passed as a command's navArgs overrides any value set from the key.
            val parcelable = arguments?.get("rdm_nav_arguments")
            if (parcelable is FullScreenParcelable) {
                _isFullScreen.value = parcelable.isFullScreen
            }
        }
    }
}
