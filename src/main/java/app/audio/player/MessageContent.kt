/*
 * Shows one text string in one of three styles chosen by kind: a section title for 0, a status for
 * 1 and a plain message for any other kind.
 */
package app.audio.player

import androidx.compose.runtime.Composable
import components.SectionTitle

class MessageContent(
    private val text: String,
    private val flags: Int,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> SectionTitle(text)
            1 -> ShowStatus(text)
            else -> ShowMessage(text)
        }
    }
}
