package notification

import android.os.Bundle
import androidx.media3.session.CommandButton
import androidx.media3.session.SessionCommand

/**
 * The audio player's custom session commands, in the order AudioPlayerService lays them out:
 * rewind and forward for any on-demand item, previous and next only when the playlist has one.
 * Each one's button carries the session command and the label the media notification matches.
 */
enum class MediaCommand(val action: String, displayName: String, icon: Int) {
    REWIND("REWIND", "Rewind", CommandButton.ICON_REWIND),
    FORWARD("FORWARD", "Forward", CommandButton.ICON_FAST_FORWARD),
    PREVIOUS("PREVIOUS", "Previous", CommandButton.ICON_PREVIOUS),
    NEXT("NEXT", "Next", CommandButton.ICON_NEXT);

    val audioItem: CommandButton = CommandButton.Builder(icon)
        .setDisplayName(displayName)
        .setSessionCommand(SessionCommand(action, Bundle.EMPTY))
        .build()
}
