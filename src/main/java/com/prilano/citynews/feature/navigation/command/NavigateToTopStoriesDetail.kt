/*
 * Navigation command with optional full-screen arguments; its options default to null, where the
 * sibling commands all supply a default.
 */
package com.prilano.citynews.feature.navigation.command

import navcommand.NavigateWithArgs
import model.parcel.FullScreenParcelable
import androidx.navigation.NavOptions

data class NavigateToTopStoriesDetail(
    override val navArgs: FullScreenParcelable? = null,
    override val navOptions: NavOptions? = null,
) : NavigateWithArgs()
