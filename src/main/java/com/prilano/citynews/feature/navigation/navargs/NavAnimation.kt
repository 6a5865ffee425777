package com.prilano.citynews.feature.navigation.navargs

import androidx.navigation.NavOptions
import com.prilano.citynews.feature.navigation.NavigationResources

/**
 * Options of a screen opened from the header: slides in from the right and back out to the
 * right, and is not stacked again when it is already on top.
 */
fun navAnimation(): NavOptions =
    NavOptions.Builder()
        .setLaunchSingleTop(true)
        .setEnterAnim(NavigationResources.anim.enter_from_right)
        .setExitAnim(NavigationResources.anim.exit_to_left)
        .setPopEnterAnim(NavigationResources.anim.enter_from_left)
        .setPopExitAnim(NavigationResources.anim.exit_to_right)
        .build()
