/*
 * Lets contest entries and ads share one sealed type, each carrying a string id.
 */
package com.prilano.citynews.service.dataprovider.domain.model.more

import ads.AdItem
import kotlin.random.Random
import kotlin.random.nextInt

sealed class ContestWithAd(val id: String) {
    data class ContestItem(val contestInfoItem: ContestInfo.Item) : ContestWithAd(contestInfoItem.attributes.id.toString())
    data class Ad(val adItem: AdItem) : ContestWithAd(generateId(adItem))

    companion object {
        private fun generateId(adItem: AdItem): String {
            // Joins a random sum in 0..2000 with the ad key's hash, so the same ad usually gets a
            // different id each time.
            return (Random.nextInt(0..1000) + (0..1000).shuffled().first()).toString() + adItem.details().key().hashCode()
        }
    }
}
