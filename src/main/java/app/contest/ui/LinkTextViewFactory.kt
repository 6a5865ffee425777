/*
 * Builds the MaterialTextView that shows a contest excerpt, with web URLs turned into clickable
 * links.
 */
package app.contest.ui

import android.content.Context
import android.text.util.Linkify
import android.util.TypedValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.google.android.material.textview.MaterialTextView

class LinkTextViewFactory(private val color: Color, private val textSize: Float) : (Context) -> MaterialTextView {
    override fun invoke(ctx: Context): MaterialTextView = MaterialTextView(ctx).apply {
        setAutoLinkMask(Linkify.WEB_URLS)
        setLinksClickable(true)
        // Links share the body text color.
        setLinkTextColor(color.toArgb())
        setTextColor(color.toArgb())
        // The float is read as sp, matching the theme body size passed in.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }
}
