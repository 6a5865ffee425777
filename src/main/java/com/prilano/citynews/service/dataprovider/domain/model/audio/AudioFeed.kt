/*
 * Serializable feed grouping reports, shows and podcasts, where podcasts reuse the Show type.
 */
package com.prilano.citynews.service.dataprovider.domain.model.audio

import kotlinx.serialization.Serializable

@Serializable
data class AudioFeed(
    val reports: List<Report>,
    val shows: List<Show>,
    val podcasts: List<Show>
)
