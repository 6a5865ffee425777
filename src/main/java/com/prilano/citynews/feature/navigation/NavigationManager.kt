package com.prilano.citynews.feature.navigation

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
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

    /**
     * Collects navCommands for the activity's lifetime and applies them to navController.
     */
    abstract fun handle(lifecycleOwner: LifecycleOwner, navController: NavController)

    fun navigate(command: NavigationCommand) {
        commands.trySend(command)
    }

    fun navigateUp() {
        commands.trySend(NavigateUp)
    }
}
