/*
 * Click handler for a contest row that forwards the item's link, and does nothing when the link is
 * null.
 */
package app.contest.ui

import com.prilano.citynews.service.dataprovider.domain.model.more.ContestWithAd

class ContestLinkClick(private val item: ContestWithAd.ContestItem, private val onLinkClick: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        item.contestInfoItem.link?.let { onLinkClick(it) }
    }
}
