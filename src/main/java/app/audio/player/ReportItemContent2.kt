/*
 * Holds the arguments for one of four item composables and draws it in invoke, with kind choosing:
 * 0 a report item, 1 news item actions, 2 a traffic status and any other kind a traffic toggle.
 * The first constructor fits kinds 0 and 2, whose last argument is a Modifier. The second fits
 * kinds 1 and 3, which take lambdas there. Fields are stored untyped and cast back in each branch,
 * so the constructor, the kind and the argument types must match or invoke throws.
 */
package app.audio.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.audio.PlaybackRequest
import components.ReportItem
import com.prilano.citynews.service.dataprovider.domain.model.audio.Audio
import com.prilano.citynews.service.dataprovider.domain.model.audio.Report
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsItem
import com.prilano.citynews.service.dataprovider.domain.model.traffic.TrafficClosure
import com.prilano.citynews.service.dataprovider.domain.model.traffic.TrafficReport

class ReportItemContent2 {
    private val kind: Int
    private val item: Any
    private val action: Any
    private val selected: Boolean
    private val extra: Any?
    private val modifier: Any
    private val flags: Int

    constructor(item: Any, action: Any, selected: Boolean, extra: Any?, modifier: Modifier, flags: Int, kind: Int) {
        this.kind = kind
        this.item = item
        this.action = action
        this.selected = selected
        this.extra = extra
        this.modifier = modifier
        this.flags = flags
    }

    /**
     * Takes selected before action, unlike the first constructor, but both fill the same fields.
     */
    constructor(
        item: Any,
        selected: Boolean,
        action: () -> Unit,
        extra: Function<*>,
        modifier: () -> Unit,
        flags: Int,
        kind: Int,
    ) {
        this.kind = kind
        this.item = item
        this.selected = selected
        this.action = action
        this.extra = extra
        this.modifier = modifier
        this.flags = flags
    }

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> ReportItem(
                item as Report,
                action as PlaybackRequest,
                selected,
                extra as (String, String, String, String, Audio) -> Unit,
                modifier as Modifier,
            )
            1 -> NewsItemActions(
                item as NewsItem,
                selected,
                action as () -> Unit,
                extra as () -> Unit,
                modifier as () -> Unit,
            )
            // extra is cast to Boolean?, so a null extra reaches TrafficStatus as null rather than
            // failing.
            2 -> TrafficStatus(
                item as TrafficReport,
                action as () -> Unit,
                selected,
                extra as Boolean?,
                modifier as Modifier,
            )
            else -> TrafficToggle(
                item as TrafficClosure,
                selected,
                action as () -> Unit,
                extra as (Boolean) -> Unit,
                modifier as () -> Unit,
            )
        }
    }
}
