package app.media.notification

import android.content.Context
import B2.k_2
import app.notification.compat.M
import com.google.common.collect.ImmutableList
import colorspace.d_2
import app.ads.nativeview.A0_2
import app.ads.nativeview.a_2
import app.ads.nativeview.l_2

class CustomMediaNotificationProvider(context: Context, options: d_2) : l_2(context, options) {
    // When a play/pause button is present, the row becomes: previous, rewind, play/pause, forward,
    // next, each of the others only if the session offers it.
    override fun a(
        mediaSession: A0_2,
        mediaButtons: ImmutableList<a_2>,
        mediaController: M?,
        actionFactory: k_2
    ): IntArray {
        // Labels are matched exactly and case-sensitively. With no Play or Pause button, the
        // session's list passes through unchanged.
        val pausePlayButton = mediaButtons.find { it.i == "Pause" || it.i == "Play" }
        // This drops session buttons with other labels and substitutes NotificationButton
        // constants for previous, rewind, forward and next, so their order follows this code, not
        // the session.
        val buttons = pausePlayButton?.let { pausePlay ->
            ImmutableList.builder<a_2>().apply {
                if (mediaButtons.any { it.i == "Previous" }) {
                    add(NotificationButton.PREVIOUS.button)
                }
                if (mediaButtons.any { it.i == "Rewind" }) {
                    add(NotificationButton.REWIND.button)
                }
                add(pausePlay)
                if (mediaButtons.any { it.i == "Forward" }) {
                    add(NotificationButton.FORWARD.button)
                }
                if (mediaButtons.any { it.i == "Next" }) {
                    add(NotificationButton.NEXT.button)
                }
            }.build()
        } ?: mediaButtons
        return super.a(mediaSession, buttons, mediaController, actionFactory)
    }
}
