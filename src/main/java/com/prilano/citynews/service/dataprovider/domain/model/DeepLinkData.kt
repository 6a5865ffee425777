/*
 * Serializable deep-link record: url is required, both ids are optional strings.
 */
package com.prilano.citynews.service.dataprovider.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class DeepLinkData(
    val cmsId: String? = null,
    val bcId: String? = null,
    val url: String
)
