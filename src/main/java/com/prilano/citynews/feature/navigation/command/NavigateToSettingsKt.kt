@file:JvmName("NavigateToSettingsKt")

package com.prilano.citynews.feature.navigation.command

import q3.H_2

/**
 * Builds a new value on every call, so each default-constructed command gets its own instance. The
 * last four arguments pass enter_from_right, exit_to_left, enter_from_left, exit_to_right in that
 * order.
 */
fun settingSubNavOptions() =
    H_2(
        false,
        false,
        -1,
        false,
        false,
        // Animations
        com.prilano.citynews.feature.navigation.NavigationResources.anim.enter_from_right,
        com.prilano.citynews.feature.navigation.NavigationResources.anim.exit_to_left,
        com.prilano.citynews.feature.navigation.NavigationResources.anim.enter_from_left,
        com.prilano.citynews.feature.navigation.NavigationResources.anim.exit_to_right,
    )
