package com.prilano.citynews.feature.navigation.command

import navigation.NavigationCommand
import model.parcel.FullScreenParcelable
import q3.H_2

/**
 * navOptions defaults to null, so options exist only when a caller supplies them.
 */
data class NavigateToTopStoriesDetail(
    override val navArgs: FullScreenParcelable? = null,
    override val navOptions: H_2? = null,
) : NavigationCommand()
