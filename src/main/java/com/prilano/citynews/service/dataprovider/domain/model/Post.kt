/*
 * Serializable audio post whose JSON keys are mapped by SerialName, plus a per-instance Compose
 * playing flag.
 */
package com.prilano.citynews.service.dataprovider.domain.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Post(
    @SerialName("audio_clip_url")
    val audioClipUrl: String,
    @SerialName("ID")
    val iD: Int,
    @SerialName("post_title")
    val postTitle: String
) {
    /**
     * Transient keeps this state out of serialization, and an initializer is needed for that;
     * being in the body, data-class equality ignores it.
     */
    @Transient
    var isPlaying: MutableState<Boolean> = mutableStateOf(false)
}
