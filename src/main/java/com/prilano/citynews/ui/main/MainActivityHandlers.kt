package com.prilano.citynews.ui.main

import app.main.MainClickListener
import app.main.MainUiUpdater
import app.navigation.MainData
import app.navigation.NavigationState
import com.prilano.citynews.R
import com.prilano.citynews.feature.navigation.command.NavigateToTopStories
import com.prilano.citynews.feature.navigation.navargs.TopStoriesNavArgs
import com.prilano.citynews.service.dataprovider.domain.model.Region
import flow.onlyVisibleWhen
import util.isValidUrl

// MainActivity's header and tab handlers: the flows go to MainUiUpdater's modes, the header buttons
// to MainClickListener's actions.

/** Full screen hides the bottom tabs. */
suspend fun handleFullScreen(activity: MainActivity, isFullScreen: Boolean) =
    MainUiUpdater(activity, 0).emit(isFullScreen)

/** The selected region decides which tabs show. */
suspend fun handleRegion(activity: MainActivity, state: NavigationState) =
    MainUiUpdater(activity, 1).emit(state)

suspend fun handleToolbarVisibility(activity: MainActivity, isVisible: Boolean) =
    MainUiUpdater(activity, 2).emit(isVisible)

/** The back button shows the label of the screen it returns to. */
suspend fun handleBackButtonVisibility(activity: MainActivity, labelAndVisibility: Pair<String, Boolean>) =
    MainUiUpdater(activity, 3).emit(labelAndVisibility)

suspend fun handleSettingButtonVisibility(activity: MainActivity, isVisible: Boolean) =
    MainUiUpdater(activity, 4).emit(isVisible)

suspend fun handleBookmarksButtonVisibility(activity: MainActivity, isVisible: Boolean) =
    MainUiUpdater(activity, 5).emit(isVisible)

/**
 * The weather button shows where the destination allows it and the selected region has a weather
 * feed.
 */
@Suppress("UNUSED_PARAMETER")
fun weatherButtonVisible(activity: MainActivity, state: NavigationState, isVisible: Boolean): Boolean =
    isVisible && state is MainData && (state.data as? Region)?.regionWeather.isValidUrl()

fun handleWeatherButtonVisibility(activity: MainActivity, isVisible: Boolean) {
    activity.binding.toolbarLayout.weatherButton onlyVisibleWhen isVisible
}

/** The menu opens the More tab, when the region has one. */
fun handleOnMenuClick(activity: MainActivity) {
    val bottomNav = activity.binding.bottomNav
    if (bottomNav.menu.findItem(R.id.nav_graph_more)?.isVisible == true) {
        bottomNav.selectedItemId = R.id.nav_graph_more
    }
}

/** The top-nav opens the selected region's top stories; before a region is chosen it does nothing. */
fun handleTopNavClick(activity: MainActivity) {
    val navigationManager = activity.navigationManager
    if (navigationManager.topNavSlug.value.isNotEmpty()) {
        navigationManager.navigate(NavigateToTopStories(TopStoriesNavArgs()))
    }
}

fun handleWeatherClick(activity: MainActivity) =
    MainClickListener(activity, 3).onClick(activity.binding.toolbarLayout.weatherButton)

fun handleSettingClick(activity: MainActivity) =
    MainClickListener(activity, 1).onClick(activity.binding.toolbarLayout.settingButton)
