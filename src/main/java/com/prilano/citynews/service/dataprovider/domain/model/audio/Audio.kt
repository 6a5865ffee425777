/*
 * Sealed serializable base for audio items, with a playing flag that Compose can observe.
 */
package com.prilano.citynews.service.dataprovider.domain.model.audio

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.serialization.Serializable

@Serializable
sealed class Audio {
    /**
     * As a delegated property it is not encoded, so decoded items start with false.
     */
    var isPlaying by mutableStateOf(false)
}
