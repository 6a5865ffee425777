/*
 * Navigation command with optional full-screen arguments and the same default animations as
 * NavigateToBookmarks, built by settingSubNavOptions.
 */
package com.prilano.citynews.feature.navigation.command

import navcommand.NavigateWithArgs
import model.parcel.FullScreenParcelable
import androidx.navigation.NavOptions

data class NavigateToWeather(
    override val navArgs: FullScreenParcelable? = null,
    override val navOptions: NavOptions? = settingSubNavOptions()
) : NavigateWithArgs()
