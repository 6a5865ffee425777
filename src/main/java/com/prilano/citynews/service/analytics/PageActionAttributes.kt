package com.prilano.citynews.service.analytics

import tracking.CachedEntity
import tracking.SerializedName

/**
 * Page Action Attributes, containing Global IDs,
 * Page Info, Content Info, Forms & Link Clicks data
 *
 */
data class PageActionAttributes (
    @SerializedName(name = "globalID")
    val globalID: GlobalIDs,
    @SerializedName(name = "pageInfo")
    val pageInfo: PageInfo,
    @SerializedName(name = "contentInfo")
    val contentInfo: ContentInfo? = null,
    @SerializedName(name = "customLinks")
    val customLinks: CustomLinks = CustomLinks(),
    @SerializedName(name = "forms")
    val forms: FormAttributes? = null,
    @SerializedName(name = "video")
    val videoInfo: VideoInfo? = null,
    @SerializedName(name = "audio")
    val audioInfo: AudioInfo? = null
): CachedEntity()
