/*
 * Navigation command with optional full-screen arguments; unlike NavigateToBookmarks and
 * NavigateToWeather, its default options come from navAnimation, not settingSubNavOptions.
 */
package com.prilano.citynews.feature.navigation.command

import navcommand.NavigateWithArgs
import com.prilano.citynews.feature.navigation.navargs.navAnimation
import model.parcel.FullScreenParcelable
import androidx.navigation.NavOptions

data class NavigateToSettings(
    override val navArgs: FullScreenParcelable? = null,
    override val navOptions: NavOptions? = navAnimation(),
) : NavigateWithArgs()
