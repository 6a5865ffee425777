/*
 * Creates the full-width, content-height LinearLayout with horizontally centred children that
 * AdContent uses as the container for native ads.
 */
package app.contest.ui

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout

val ContestLinearLayoutFactory = { ctx: Context ->
    LinearLayout(ctx).apply {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        gravity = Gravity.CENTER_HORIZONTAL
    }
}
