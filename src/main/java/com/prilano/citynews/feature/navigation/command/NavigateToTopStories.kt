package com.prilano.citynews.feature.navigation.command

import navcommand.NavigateWithArgs
import model.parcel.FullScreenParcelable
import androidx.navigation.NavOptions

/**
 * Pops up to nav_graph_main inclusive, with no animations, unlike settingSubNavOptions.
 */
data class NavigateToTopStories(
    override val navArgs: FullScreenParcelable? = null,
    override val navOptions: NavOptions? = NavOptions.Builder().setPopUpTo(
        com.prilano.citynews.feature.navigation.NavigationResources.id.nav_graph_main,
        true
    ).build(),
) : NavigateWithArgs()
