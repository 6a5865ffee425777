/*
 * A click handler that does nothing for any kind; the companion holds two shared instances, with
 * kind 0 and kind 1.
 */
package app.audio.player

class NoOpAction(private val kind: Int) : () -> Unit {
    override fun invoke() = when (kind) {
        0 -> Unit
        else -> Unit
    }

    companion object {
        val first: NoOpAction = NoOpAction(0)
        val second: NoOpAction = NoOpAction(1)
    }
}
