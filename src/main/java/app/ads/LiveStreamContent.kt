package app.ads

import com.prilano.citynews.service.dataprovider.domain.model.video.livestream.Livestream247
import com.prilano.citynews.service.dataprovider.domain.model.video.livestream.OtherLivestream

/**
 * The schedule loaded: the 24/7 stream and the scheduled stream on air now, each null when absent.
 */
data class LiveStreamContent(
    val livestream247: Livestream247?,
    val otherLivestream: OtherLivestream?,
) : LiveStreamUiState
