/*
 * Holds the menu, property and podcast lists of a region feed; kotlinx.serialization decodes them,
 * and each list may be null.
 */
package com.prilano.citynews.service.dataprovider.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class RegionMasterFeed(
    val menu: List<Menu>?,
    val properties: List<Property>?,
    val podcasts: List<Podcast>?
)
