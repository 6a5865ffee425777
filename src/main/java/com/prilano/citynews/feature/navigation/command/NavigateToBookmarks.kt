package com.prilano.citynews.feature.navigation.command

import navigation.NavigationCommand
import model.parcel.FullScreenParcelable
import q3.H_2

/**
 * Defaults to settingSubNavOptions, the same options NavigateToWeather uses by default.
 */
data class NavigateToBookmarks(
    override val navArgs: FullScreenParcelable? = null,
    override val navOptions: H_2? = settingSubNavOptions(),
) : NavigationCommand()
