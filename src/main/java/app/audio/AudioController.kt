/*
 * Holds shared playback state as state flows (index, flag, current item, position, player error)
 * plus a command stream. Writers use the emit functions or hand an Emit* update to postView, and
 * readers collect the read-only views.
 */
package app.audio

import androidx.media3.common.PlaybackException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

object AudioController : CoroutineScope {
	/**
	 * Starts at 1; like every StateFlow here, setting an equal value emits nothing new.
	 */
	internal val indexFlow = MutableStateFlow(1)
	val indexShared = indexFlow.asStateFlow()

	internal val flagFlow = MutableStateFlow(false)
	val flagShared = flagFlow.asStateFlow()

	internal val itemFlow = MutableStateFlow<PlaybackRequest?>(null)
	val itemShared = itemFlow.asStateFlow()

	/**
	 * With no replay or buffer, emit waits for each current subscriber, and a command sent while
	 * none collect is dropped.
	 */
	private val commandBus = MutableSharedFlow<Command>()
	val commandQueue = commandBus.asSharedFlow()

	internal val stateFlow = MutableStateFlow<PlaybackPosition?>(null)
	val stateShared = stateFlow.asStateFlow()

	internal val playerFlow = MutableStateFlow<PlaybackException?>(null)

	// Publishes the command to commandQueue subscribers
	fun dispatch(command: Command) {
		// Launching on Dispatchers.Default lets callers return without waiting for subscribers.
		launch { commandBus.emit(command) }
	}

	// Same as dispatch
	fun post(command: Command) = dispatch(command)

	// Runs one of the Emit* updates
	suspend fun postView(update: suspend () -> Unit) = update()

	fun emit(enabled: Boolean) {
		flagFlow.value = enabled
	}

	fun emit(item: PlaybackRequest) {
		itemFlow.value = item
	}

	// A new context is built on every access
	override val coroutineContext: CoroutineContext get() = SupervisorJob() + Dispatchers.Default
}
