package com.prilano.citynews.service.analytics

import tracking.CachedAction
import tracking.SerializedName

/**
 * Analytics Page action event
 *
 */
data class PageActionEvent(
    @SerializedName(name = "_rogmed")
    val pageActionAttributes: PageActionAttributes,
    override val name: String = "web.webinteraction.linkClicks",
    @SerializedName(name = "web")
    val webInfoLinkClick: WebInfoLinkClick = WebInfoLinkClick(
        WebInfoLinkClick.WebInteraction(name = pageActionAttributes.pageInfo.name)
    )
): CachedAction()
