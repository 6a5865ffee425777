/*
 * Holds a video reference whose JSON "id" key is read into bcId.
 */
package com.prilano.citynews.service.dataprovider.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VideoCms(
    @SerialName("id")
    val bcId: Long
)
