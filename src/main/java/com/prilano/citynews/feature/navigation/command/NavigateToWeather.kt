package com.prilano.citynews.feature.navigation.command

import navigation.NavigationCommand
import model.parcel.FullScreenParcelable
import q3.H_2

/**
 * Shares the default with NavigateToBookmarks, so editing settingSubNavOptions changes both.
 */
data class NavigateToWeather(
    override val navArgs: FullScreenParcelable? = null,
    override val navOptions: H_2? = settingSubNavOptions()
) : NavigationCommand()
