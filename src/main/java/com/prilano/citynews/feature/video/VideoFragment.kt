/*
 * Lists videos in Compose and opens a tapped one through launchVideo. startVideoPlayer pauses
 * audio and then starts VideoPlayerActivity. Configuration changes reload the video menu.
 */
package com.prilano.citynews.feature.video

import android.content.Intent
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ads.VideoListRoute
import app.ads.launchVideo
import audio.PauseCommand
import com.prilano.citynews.feature.navigation.navargs.VideoPlayerNavArgs
import com.prilano.feature.videoplayer.VideoPlayerActivity
import app.fontsize.FontSizeFragment
import app.ads.VideoViewModel
import kotlinx.coroutines.launch
import app.bookmarks2.RadioViewModel

class VideoFragment : FontSizeFragment() {

    val viewModel: VideoViewModel by viewModels()

    override fun getRadioViewModel(): RadioViewModel = viewModel

    @Composable
    override fun Content() {
        // A tapped video or live stream is opened by launchVideo: page view, then the player.
        VideoListRoute(
            viewModel = viewModel,
            callbackHandler = { item: Any -> lifecycleScope.launch { launchVideo(this@VideoFragment, item) } }
        )
    }

    companion object {
        fun startVideoPlayer(fragment: VideoFragment, args: VideoPlayerNavArgs) {
            val playerService = fragment.viewModel.mediaPlayerService
            // Audio is paused before the player activity starts, so the two do not play at the
            // same time.
            playerService.audioController.dispatch(PauseCommand)
            val intent = Intent(fragment.requireContext(), VideoPlayerActivity::class.java)
            // The args go under "videoData", the same key TopStoriesFragment.showVideoPlayer uses.
            intent.putExtra("videoData", args)
            fragment.requireActivity().startActivity(intent)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Called directly rather than launched in a coroutine, unlike the handlers of the other
        // screens here.
        viewModel.loadVideoMenu()
    }
}
