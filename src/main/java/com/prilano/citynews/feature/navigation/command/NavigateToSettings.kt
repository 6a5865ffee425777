package com.prilano.citynews.feature.navigation.command

import navigation.NavigationCommand
import com.prilano.citynews.feature.navigation.navargs.navAnimation
import model.parcel.FullScreenParcelable
import q3.H_2

/**
 * Uses navAnimation by default, unlike Bookmarks and Weather, which use settingSubNavOptions.
 */
data class NavigateToSettings(
    override val navArgs: FullScreenParcelable? = null,
    override val navOptions: H_2? = navAnimation(),
) : NavigationCommand()
