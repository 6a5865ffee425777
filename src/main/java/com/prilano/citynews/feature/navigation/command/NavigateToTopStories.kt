package com.prilano.citynews.feature.navigation.command

import navigation.NavigationCommand
import model.parcel.FullScreenParcelable
import q3.H_2

/**
 * Passes nav_graph_main with true. It passes -1 in the four slots where settingSubNavOptions
 * passes animation resources.
 */
data class NavigateToTopStories(
    override val navArgs: FullScreenParcelable? = null,
    override val navOptions: H_2? = H_2(
        false,
        false,
        com.prilano.citynews.feature.navigation.NavigationResources.id.nav_graph_main,
        true,
        false,
        -1,
        -1,
        -1,
        -1
    ),
) : NavigationCommand()
