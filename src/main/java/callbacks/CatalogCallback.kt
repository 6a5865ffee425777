package callbacks

import com.brightcove.player.edge.CatalogError
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.brightcove.ssai.SSAIComponent
import com.prilano.android.core.brightcove.video.player.delegate.BrightCoveDelegate
import player.events.ErrorEvent
import player.events.PlaybackArgs

/**
 * Gets the video the Playback API found for the player screen. A video whose source names a VMAP
 * goes through server-side ad insertion (the SSAI component fetches the VMAP and adds the video
 * with its ad timeline); any other video is added to the player as it is. A failed lookup is
 * reported as an error on the delegate's adState.
 */
class CatalogCallback(
    val args: PlaybackArgs,
    val delegate: BrightCoveDelegate,
    val player: BrightcoveExoPlayerVideoView,
    val ssaiComponent: SSAIComponent,
) : VideoListener() {

    override fun onVideo(video: Video) {
        delegate.videoDuration = maxOf(0L, video.durationLong)
        val usesSsai = video.sourceCollections.values.any { collection ->
            collection.sources.any { it.properties["vmap"] != null }
        }
        if (usesSsai) {
            ssaiComponent.processVideo2(video)
        } else {
            player.add(video)
        }
    }

    override fun onError(errors: List<CatalogError>) {
        super.onError(errors)
        val message = errors.joinToString("; ") { it.message }
        delegate.adState.value = ErrorEvent(Exception("Video ${args.videoId} could not be loaded: $message"))
    }
}
