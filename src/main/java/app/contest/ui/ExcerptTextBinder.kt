package app.contest.ui

import com.google.android.material.textview.MaterialTextView
import com.prilano.citynews.service.dataprovider.domain.model.more.ContestInfo

class ExcerptTextBinder(private val item: ContestInfo.Item) : (MaterialTextView) -> Unit {
    override fun invoke(view: MaterialTextView) {
        // Runs on every AndroidView update and resets the formatted excerpt each time.
        view.text = ExcerptFormatter.format(item.excerpt, 63)
    }
}
