package app.media.notification

import androidx.media3.common.Player
import androidx.media3.session.CommandButton

/** The audio notification's transport buttons, each a media3 command button with its icon. */
enum class NotificationButton(val button: CommandButton) {
    PREVIOUS(button(CommandButton.ICON_PREVIOUS, Player.COMMAND_SEEK_TO_PREVIOUS, "Previous")),
    REWIND(button(CommandButton.ICON_SKIP_BACK, Player.COMMAND_SEEK_BACK, "Rewind")),
    FORWARD(button(CommandButton.ICON_SKIP_FORWARD, Player.COMMAND_SEEK_FORWARD, "Forward")),
    NEXT(button(CommandButton.ICON_NEXT, Player.COMMAND_SEEK_TO_NEXT, "Next")),
}

private fun button(icon: Int, playerCommand: Int, name: String): CommandButton =
    CommandButton.Builder(icon)
        .setPlayerCommand(playerCommand)
        .setDisplayName(name)
        .build()
