/*
 * Opens the video player activity for the live stream: waits for the first value from the view
 * model's liveStreamVideo flow through FlowMapper, then packs its id, the pending deep link and
 * the preroll ad unit into nav args.
 */
package app.topstories

import android.content.Intent
import com.prilano.citynews.feature.navigation.navargs.VideoPlayerNavArgs
import com.prilano.citynews.feature.topstories.TopStoriesFragment
import com.prilano.citynews.service.dataprovider.domain.model.video.livestream.VideoCms
import com.prilano.feature.videoplayer.VideoPlayerActivity
import consent.FlowMapper
import kotlinx.coroutines.flow.first

class LiveVideoPlayerLauncher(private val fragment: TopStoriesFragment) {
    suspend fun launch() {
        val viewModel = fragment.viewModel
        // first() suspends until a value arrives; the cast then needs a non-null VideoCms, and any
        // other value makes the launch throw.
        val videoCms = FlowMapper(viewModel.liveStreamVideo, 9).first() as VideoCms

        // regionUrl is whatever pendingDeepLink holds at this point, which RegionUrlLoader.load
        // sets from the current region.
        val intent = Intent(fragment.requireContext(), VideoPlayerActivity::class.java).apply {
            putExtra(
                "videoData",
                VideoPlayerNavArgs(
                    videoID = videoCms.id.toString(),
                    isLive = true,
                    regionUrl = fragment.pendingDeepLink,
                    videoAd = VideoPlayerNavArgs.PreRollVideoAd(fragment.viewModel.prerollAd?.adUnitId)
                )
            )
        }
        fragment.requireActivity().startActivity(intent)
    }
}
