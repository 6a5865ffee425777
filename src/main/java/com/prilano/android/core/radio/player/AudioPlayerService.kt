/*
 * Runs background audio as a Media3 session service that owns one ExoPlayer and its MediaSession.
 * onCreate builds the player, wraps it in a session that uses this class as its callback, installs
 * a custom notification provider, and launches the event loop and position polling in the
 * service's main-thread scope. Connecting controllers get the default commands without
 * next/previous seeks, plus a custom session command for every MediaCommand item. onCustomCommand
 * routes those commands to rewind, forward, next and previous. Every release path goes through
 * releaseSession, which leaves mediaSession null so that later calls do nothing.
 */
package com.prilano.android.core.radio.player

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import app.audio.AudioController
import app.audio.AudioFile
import app.audio.AudioType
import app.audio.EmitIndex
import app.collectors.PlayerEventLoop
import app.collectors.pollPosition
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import app.media.notification.CustomMediaNotificationProvider
import notification.MediaCommand

@SuppressLint("UnsafeOptInUsageError")
class AudioPlayerService : MediaSessionService(),
    CoroutineScope, MediaSession.Callback {

    var mediaSession: MediaSession? = null

    /**
     * Built in MediaCommand entry order; updateMediaItems relies on indices 0 to 3 of this list.
     */
    private val mediaItems = MediaCommand.entries.map {
        it.audioItem
    }

    // Created once so that onDestroy cancels the coroutines launched in this scope.
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    override fun onPostConnect(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
    ) {
        // Rebuilds the custom layout after each controller connects, so that the layout matches
        // the current item and playlist position.
        updateMediaItems()
    }

    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle,
    ): ListenableFuture<SessionResult> {
        if (customCommand.customAction == MediaCommand.REWIND.action) {
            mediaSession?.player?.currentPosition?.apply {
                // Precondition: the shared item must be an AudioFile, or the cast throws. The seek
                // increment is in seconds, so a position of 60000 with an increment of 10 seeks to
                // 50000; there is no lower clamp here.
                val audioFile = AudioController.itemShared.value as AudioFile
                val newPosition = this - audioFile.seekIncrement * 1000
                mediaSession?.player?.seekTo(newPosition)
            }
        }

        if (customCommand.customAction == MediaCommand.FORWARD.action) {
            fastForward()
        }

        if (customCommand.customAction == MediaCommand.NEXT.action) {
            mediaSession?.player?.seekToNextMediaItem()
        }

        if (customCommand.customAction == MediaCommand.PREVIOUS.action) {
            mediaSession?.player?.seekToPreviousMediaItem()
        }
        // Always reports success; an unrecognized action falls through every check and does
        // nothing.
        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
    }

    override fun onConnect(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
    ): MediaSession.ConnectionResult {
        // With the built-in next/previous commands removed, controllers reach item navigation only
        // through the custom NEXT and PREVIOUS session commands handled in onCustomCommand.
        val availablePlayerCommands = MediaSession.ConnectionResult.DEFAULT_PLAYER_COMMANDS.buildUpon()
            .remove(Player.COMMAND_SEEK_TO_NEXT)
            .remove(Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM)
            .remove(Player.COMMAND_SEEK_TO_PREVIOUS)
            .remove(Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM).build()
        val availableSessionCommands = MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS.buildUpon()
            .addSessionCommands(mediaItems.map { it.sessionCommand!! }).build()

        return MediaSession.ConnectionResult.accept(
            availableSessionCommands,
            availablePlayerCommands,
        )
    }

    override fun onCreate() {
        super.onCreate()

        val audioAttributes = AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
            .setUsage(C.USAGE_MEDIA)
            .build()

        // Create a player instance.
        val player = ExoPlayer.Builder(this).apply {
            // The third argument is the buffer needed to start playback, so playback begins once
            // 500 ms of audio is buffered, while the other limits keep the library defaults.
            setLoadControl(
                DefaultLoadControl.Builder()
                    .setBufferDurationsMs(
                        DefaultLoadControl.DEFAULT_MIN_BUFFER_MS,
                        DefaultLoadControl.DEFAULT_MAX_BUFFER_MS,
                        500,
                        DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS,
                    )
                    .build(),
            )
            // Passing true lets the player handle audio focus itself, pausing or ducking when
            // another app takes focus.
            setAudioAttributes(audioAttributes, true)
        }.build()

        mediaSession = MediaSession.Builder(this, player)
            .setCallback(this)
            .build()

        val customMediaNotificationProvider =
            CustomMediaNotificationProvider(
                context = this,
                options = { DefaultMediaNotificationProvider.DEFAULT_NOTIFICATION_ID },
            )
        setMediaNotificationProvider(customMediaNotificationProvider)

        // Both loops start only after mediaSession is set, so they see a live session from their
        // first run.
        launch { PlayerEventLoop(this@AudioPlayerService)(this) }
        launch { pollPosition(this@AudioPlayerService) }
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? =
        mediaSession

    private fun updateMediaItems() {
        // Only on-demand items get buttons; any other source, including a null shared item, clears
        // the layout.
        if (AudioController.itemShared.value?.source == AudioType.ON_DEMAND) {
            mediaSession?.apply {
                val commands = player?.run {
                    // Items 0 and 1 are always shown, item 2 is added when a previous item exists
                    // and item 3 when a next item exists; for example, the first item of a
                    // two-item playlist gets [0, 1, 3].
                    mutableListOf(mediaItems[0], mediaItems[1]).apply {
                        if (hasPreviousMediaItem()) {
                            add(mediaItems[2])
                        }
                        if (hasNextMediaItem()) {
                            add(mediaItems[3])
                        }
                    }
                } ?: emptyList()
                setCustomLayout(ImmutableList.copyOf(commands))
            }
        } else {
            mediaSession?.apply {
                setCustomLayout(ImmutableList.copyOf(mutableListOf()))
            }
        }
    }

    private fun fastForward() {
        mediaSession?.player?.currentPosition?.apply {
            val audioFile = AudioController.itemShared.value as AudioFile
            // For example, a position of 95000 with an increment of 10 gives 105000. Against a
            // duration of 100000, the cap is 99500, so the seek goes to 99500 and stays just short
            // of the end.
            val newPosition = this + audioFile.seekIncrement * 1000
            val position = mediaSession?.player?.run {
                duration - 500
            } ?: 0L
            mediaSession?.player?.seekTo(minOf(newPosition, position))
        }
    }

    /**
     * The session is released first, then EmitIndex(1) is posted through AudioController's own
     * scope, and finally the service stops itself.
     */
    private fun releasePlayer() {
        releaseSession()
        AudioController.launch { AudioController.postView(EmitIndex(1)) }
        stopSelf()
    }

    /** Releases the player, then its session; a cleared mediaSession makes onGetSession return null. */
    private fun releaseSession() {
        mediaSession?.apply {
            // The player is released before the session that wraps it.
            player.release()
            release()
        }
        // Clearing the reference makes a second call (for example, onDestroy after closePlayer) do
        // nothing.
        mediaSession = null
    }

    /** PlayCommand: starts or resumes the current item. */
    fun startPlayback() {
        mediaSession?.player?.play()
    }

    /** StopCommand: stops playback; the session stays for the next item. */
    fun stopPlayback() {
        mediaSession?.player?.stop()
    }

    /** CloseCommand: releases the player and its session and stops the service. */
    fun closePlayer() = releasePlayer()

    override fun onDestroy() {
        // The event loop and polling coroutines are cancelled before the session is released, and
        // the base class runs its teardown last.
        coroutineContext.cancel()
        releaseSession()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Removing the app's task ends playback completely and stops the service, rather than
        // leaving it running in the background.
        releasePlayer()
    }
}
