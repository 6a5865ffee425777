/*
 * Builds a new LinearLayout for a context that fills the parent's width, wraps its content's
 * height and centers its children horizontally.
 */
package app.topstories

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout

object LinearLayoutFactory : (Context) -> LinearLayout {
    override fun invoke(ctx: Context): LinearLayout = LinearLayout(ctx).apply {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        gravity = Gravity.CENTER_HORIZONTAL
    }
}
