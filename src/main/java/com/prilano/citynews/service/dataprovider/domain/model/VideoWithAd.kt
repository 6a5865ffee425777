package com.prilano.citynews.service.dataprovider.domain.model

import ads.AdItem

sealed class VideoWithAd(val id: String) {
    data class Video(
        val videoItem: VideoItem
    ): VideoWithAd(videoItem.id)

    // the id is a random number followed by the hash of the ad's key
    data class Ad(
        val adItem: AdItem
    ): VideoWithAd(newAdId(adItem))
}

private fun newAdId(adItem: AdItem): String {
    val random = (0..1000).random()
    val list = (0..1000).toMutableList()
    list.shuffle()
    // The prefix ranges 0 to 2000. A negative key hash keeps its minus sign, so 42 and -7 give
    // "42-7".
    return "${list.first() + random}${adItem.details().key().hashCode().toLong()}"
}
