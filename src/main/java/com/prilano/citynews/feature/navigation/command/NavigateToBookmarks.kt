/*
 * Navigation command with optional full-screen arguments, whose default options come fresh from
 * settingSubNavOptions on each construction.
 */
package com.prilano.citynews.feature.navigation.command

import navcommand.NavigateWithArgs
import model.parcel.FullScreenParcelable
import androidx.navigation.NavOptions

data class NavigateToBookmarks(
    override val navArgs: FullScreenParcelable? = null,
    override val navOptions: NavOptions? = settingSubNavOptions(),
) : NavigateWithArgs()
