@file:JvmName("NavigateToSettingsKt")

package com.prilano.citynews.feature.navigation.command

import androidx.navigation.NavOptions

/**
 * Builds a new value on every call, so each default-constructed command gets its own instance. The
 * enter, exit, pop-enter and pop-exit animations are enter_from_right, exit_to_left,
 * enter_from_left and exit_to_right.
 */
fun settingSubNavOptions() =
    NavOptions.Builder()
        // Animations
        .setEnterAnim(com.prilano.citynews.feature.navigation.NavigationResources.anim.enter_from_right)
        .setExitAnim(com.prilano.citynews.feature.navigation.NavigationResources.anim.exit_to_left)
        .setPopEnterAnim(com.prilano.citynews.feature.navigation.NavigationResources.anim.enter_from_left)
        .setPopExitAnim(com.prilano.citynews.feature.navigation.NavigationResources.anim.exit_to_right)
        .build()
