/*
 * Serializable wrapper that carries the episodes list under an episodes key.
 */
package com.prilano.citynews.service.dataprovider.domain.model.audio

import kotlinx.serialization.Serializable

@Serializable
data class EpisodesFeed(
    val episodes: List<Episode>
)
