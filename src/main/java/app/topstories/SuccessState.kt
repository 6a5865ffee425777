/*
 * Loaded state with NewsWithAd entries and optional promo feeds; toString labels it Success.
 */
package app.topstories

import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsWithAd

data class SuccessState(
    val newsItems: List<NewsWithAd>,
    val promoFeeds: List<PromoFeeds>? = null
) : TopStoriesState {
    override fun toString() = "Success(newsItems=$newsItems, promoFeeds=$promoFeeds)"
}
