/*
 * Update step for the excerpt view in ContestItemRow, setting its text from the item's HTML
 * excerpt.
 */
package app.contest.ui

import androidx.core.text.HtmlCompat
import com.google.android.material.textview.MaterialTextView
import com.prilano.citynews.service.dataprovider.domain.model.more.ContestInfo

class ExcerptTextBinder(private val item: ContestInfo.Item) : (MaterialTextView) -> Unit {
    override fun invoke(view: MaterialTextView) {
        // Compact mode separates block elements with single line breaks instead of blank lines.
        view.text = HtmlCompat.fromHtml(item.excerpt, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
}
