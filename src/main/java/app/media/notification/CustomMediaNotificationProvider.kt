package app.media.notification

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.media3.session.CommandButton
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaNotification
import androidx.media3.session.MediaSession
import com.google.common.collect.ImmutableList
import notification.MediaCommand

class CustomMediaNotificationProvider(
    context: Context,
    options: DefaultMediaNotificationProvider.NotificationIdProvider,
) : DefaultMediaNotificationProvider(context, options, DEFAULT_CHANNEL_ID, DEFAULT_CHANNEL_NAME_RESOURCE_ID) {
    // When a play/pause button is present, the row becomes: previous, rewind, play/pause, forward,
    // next, each of the others only if the session offers it.
    override fun addNotificationActions(
        mediaSession: MediaSession,
        mediaButtons: ImmutableList<CommandButton>,
        mediaController: NotificationCompat.Builder,
        actionFactory: MediaNotification.ActionFactory
    ): IntArray {
        // Labels are matched exactly and case-sensitively. With no Play or Pause button, the
        // session's list passes through unchanged.
        val pausePlayButton = mediaButtons.find { it.displayName == "Pause" || it.displayName == "Play" }
        // This drops session buttons with other labels and substitutes the MediaCommand buttons
        // for previous, rewind, forward and next, so their order follows this code, not
        // the session.
        val buttons = pausePlayButton?.let { pausePlay ->
            ImmutableList.builder<CommandButton>().apply {
                if (mediaButtons.any { it.displayName == "Previous" }) {
                    add(MediaCommand.PREVIOUS.audioItem)
                }
                if (mediaButtons.any { it.displayName == "Rewind" }) {
                    add(MediaCommand.REWIND.audioItem)
                }
                add(pausePlay)
                if (mediaButtons.any { it.displayName == "Forward" }) {
                    add(MediaCommand.FORWARD.audioItem)
                }
                if (mediaButtons.any { it.displayName == "Next" }) {
                    add(MediaCommand.NEXT.audioItem)
                }
            }.build()
        } ?: mediaButtons
        return super.addNotificationActions(mediaSession, buttons, mediaController, actionFactory)
    }
}
