package app.topstories

import com.prilano.citynews.service.dataprovider.domain.model.SubMenuItem
import com.prilano.citynews.service.dataprovider.domain.model.video.livestream.VideoCms

/**
 * The live rows of the top stories: the 24/7 video stream (from the video menu's live schedule)
 * and the audio menu's live radio entry.
 */
data class LiveStreamUiState(
    val videoPlaylist: VideoCms? = null,
    val audioMenu: SubMenuItem? = null,
)
