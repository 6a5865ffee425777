package app.audio

import g2.P_2

class EmitPlayer(private val player: P_2) {
	/**
	 * Emitting the same player instance again leaves collectors unnotified.
	 */
	suspend operator fun invoke() = AudioController.playerFlow.emit(player)
}
