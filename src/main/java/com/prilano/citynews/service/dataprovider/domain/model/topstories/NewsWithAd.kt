package com.prilano.citynews.service.dataprovider.domain.model.topstories

import ads.AdItem
import kotlin.random.Random
import kotlin.random.nextInt

/**
 * Ad ids are random, so two ads built from equal items still get different ids.
 */
sealed class NewsWithAd(
    val id: String
) {
    /**
     * A story entry's id is the story's own id.
     */
    data class News(val newsItem: NewsItem) : NewsWithAd(id = newsItem.attributes.id)

    // Id made of two random numbers in 0..1000 followed by the hash of the ad's key
    data class Ad(val adItem: AdItem) : NewsWithAd(
        id = "${Random.nextInt(0..1_000) + (0..1_000).toMutableList().apply { shuffle() }.first()}" +
            "${adItem.details().key().hashCode().toLong()}"
    )
}
