/*
 * Creates a LinearLayout that spans its parent's width, sizes its height to its content and
 * centres children horizontally; the singleton returns a fresh layout on each call.
 */
package app.ads

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout

internal object LinearLayoutFactory : (Context) -> LinearLayout {
    override fun invoke(context: Context): LinearLayout {
        return LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            this.gravity = Gravity.CENTER_HORIZONTAL
        }
    }
}
