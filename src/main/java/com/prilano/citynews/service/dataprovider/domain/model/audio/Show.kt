/*
 * Models an audio show decoded from JSON, where the episodes_json key fills episodesJson, and
 * parcelable between Android components.
 */
package com.prilano.citynews.service.dataprovider.domain.model.audio

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Show(
    val id: Int,
    val name: String,
    val image: String,
    val description: String = "",
    val count: Int = 0,
    @SerialName(value = "episodes_json")
    val episodesJson: String? = null,
    val url: String? = null,
) : Audio(), Parcelable {

    /**
     * Computed at construction, so it is not parcelled: episodesJson wins, else url, else an empty
     * string.
     */
    @IgnoredOnParcel
    val episodesUrl: String = episodesJson ?: url.orEmpty()

}
