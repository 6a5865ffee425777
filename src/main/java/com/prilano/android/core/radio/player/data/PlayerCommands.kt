package com.prilano.android.core.radio.player.data

import app.audio.Command

// The player commands AudioPlayerService applies from AudioController.commandQueue (EventCollector
// kind 0); stop and seek are audio.StopCommand and app.audio.SeekTo.

/** Starts or resumes playback. */
object PlayCommand : Command() {
    override fun toString(): String = "PlayCommand"
}

/** Pauses a playing player and resumes a paused one. */
object TogglePlayPauseCommand : Command() {
    override fun toString(): String = "TogglePlayPauseCommand"
}

/** Seeks back by the current file's seek increment. */
object RewindCommand : Command() {
    override fun toString(): String = "RewindCommand"
}

/** Releases the player and its session and stops the service. */
object CloseCommand : Command() {
    override fun toString(): String = "CloseCommand"
}

/** Skips to the next item of the playlist. */
object NextCommand : Command() {
    override fun toString(): String = "NextCommand"
}

/** Skips to the previous item of the playlist. */
object PreviousCommand : Command() {
    override fun toString(): String = "PreviousCommand"
}
