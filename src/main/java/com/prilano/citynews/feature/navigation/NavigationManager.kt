package com.prilano.citynews.feature.navigation

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import navcommand.NavigateUp
import navigation.NavigationCommand

/**
 * Carries navigation requests from view models and click handlers to the activity's NavController.
 */
abstract class NavigationManager {

    /**
     * Buffered, so a command sent while no one collects (the activity below STARTED) is handled
     * when handle() collects again; each command is handled once.
     */
    private val commands = Channel<NavigationCommand>(Channel.UNLIMITED)
    val navCommands: Flow<NavigationCommand> = commands.receiveAsFlow()

    abstract val isFullScreen: StateFlow<Boolean>

    private val _topNavSlug = MutableStateFlow("")

    /**
     * Slug of the selected region that the header's top-nav opens; empty until a region is chosen.
     */
    val topNavSlug: StateFlow<String> = _topNavSlug.asStateFlow()

    /**
     * Collects navCommands for the activity's lifetime and applies them to navController.
     */
    abstract fun handle(lifecycleOwner: LifecycleOwner, navController: NavController)

    fun navigate(command: NavigationCommand) {
        commands.trySend(command)
    }

    /**
     * The selected region changed: the top-nav follows its [slug].
     */
    fun handleTopNav(slug: String) {
        _topNavSlug.value = slug
    }

    fun navigateUp() {
        commands.trySend(NavigateUp)
    }
}
