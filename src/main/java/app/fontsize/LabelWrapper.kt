/*
 * Renders one of two label kinds from an untyped payload. Kind 0 casts it to text for ActionLabel
 * with the resource id. Any other kind casts it to a Modifier for IconLabel, so the payload must
 * match the kind.
 */
package app.fontsize

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.ActionLabel
import app.widgets.IconLabel

class LabelWrapper(
    private val kind: Int,
    private val resId: Int,
    private val payload: Any?,
) {
    @Composable
    fun Render() {
        when (kind) {
            0 -> {
                val mediaPlayerState = payload as String
                ActionLabel(mediaPlayerState, resId)
            }
            else -> {
                val modifier = payload as Modifier
                IconLabel(modifier)
            }
        }
    }
}
