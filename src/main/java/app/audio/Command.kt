package app.audio

/**
 * A command for the player, published to AudioController.commandQueue through dispatch().
 */
abstract class Command
