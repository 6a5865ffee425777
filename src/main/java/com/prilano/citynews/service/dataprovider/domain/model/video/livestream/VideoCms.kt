/*
 * Models a serializable video record, with the snake_case JSON keys account_id and reference_id
 * mapped onto Kotlin properties; id is the one property that can't be null.
 */
package com.prilano.citynews.service.dataprovider.domain.model.video.livestream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VideoCms(
    @SerialName("account_id")
    val accountId: Long?,
    val id: Long,
    val images: List<Image>?,
    @SerialName("reference_id")
    val referenceId: String?
)
