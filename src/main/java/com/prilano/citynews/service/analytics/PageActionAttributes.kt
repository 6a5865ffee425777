package com.prilano.citynews.service.analytics

import tracking.EventData
import tracking.EventField

/**
 * Page Action Attributes, containing Global IDs,
 * Page Info, Content Info, Forms & Link Clicks data
 *
 */
data class PageActionAttributes (
    @EventField(name = "globalID")
    val globalID: GlobalIDs,
    @EventField(name = "pageInfo")
    val pageInfo: PageInfo,
    @EventField(name = "contentInfo")
    val contentInfo: ContentInfo? = null,
    @EventField(name = "customLinks")
    val customLinks: CustomLinks = CustomLinks(),
    @EventField(name = "forms")
    val forms: FormAttributes? = null,
    @EventField(name = "video")
    val videoInfo: VideoInfo? = null,
    @EventField(name = "audio")
    val audioInfo: AudioInfo? = null
): EventData()
