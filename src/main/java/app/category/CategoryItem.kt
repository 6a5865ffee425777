package app.category

import com.prilano.citynews.service.dataprovider.domain.model.SubMenuItem

/**
 * One entry of the top stories category bar: a menu category (id, its navigation category and
 * header, and the URL of its stories) or another region's feed (id 0). promoFeedId is the promo
 * feeds' menu entry, set on every entry when the region has one; isSelected marks the category
 * shown; hidden entries stay out of the drop-down.
 */
data class CategoryItem(
    val id: Int,
    val category: String,
    val categoryName: String,
    val newsFullURL: String,
    val promoFeedId: SubMenuItem?,
    val isSelected: Boolean,
    val hidden: Boolean = false,
)
