package rules

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import app.ads2.AdvertisingManager
import app.audio.AudioFile
import app.audio.AudioType
import app.audio.Image
import app.audio.player.AudioViewModel
import app.audio.player.FeedScreenContent
import app.audio.player.LiveBannerData
import app.audio.player.PlayAudioAction
import app.audio.player.StickyRadioPlayerUpdater
import app.topstories.LinearLayoutFactory
import callbacks.ActionCallback
import com.prilano.android.core.radio.player.data.TogglePlayPauseCommand
import com.prilano.citynews.R
import com.prilano.citynews.service.dataprovider.domain.model.Menu
import kotlinx.coroutines.launch

/**
 * The Listen tab: the audio page of the region's audio menu with the live radio card (play or
 * pause the live stream), the region's ad, the latest reports, shows and podcasts. A show opens its
 * episodes; one without episodes goes to [actionCallback].
 */
@Composable
fun RulesContent(onSelect: AudioViewModel, actionCallback: ActionCallback) {
    val viewModel = onSelect
    val controller = viewModel.mediaPlayerService.audioController
    val listing by viewModel.listing.collectAsState()
    val menu by viewModel.audioMenu.collectAsState(null)
    val banner by viewModel.liveBanner.collectAsState()
    val request by controller.itemShared.collectAsState()
    val playing by controller.flagShared.collectAsState()
    val ad by viewModel.adConfig.collectAsState()
    val context = LocalContext.current
    val view = LocalView.current
    val adView = remember(ad) {
        ad?.let { config -> LinearLayoutFactory(context).also { AdvertisingManager.loadNativeAd(config, it) } }
    }
    val listState = rememberLazyListState()
    // Nothing plays yet: an empty on-demand request stands in, as after a reset.
    val current = request ?: remember { AudioFile(-1, "", "", "", Image(""), 0, AudioType.ON_DEMAND) }

    FeedScreenContent(
        listing,
        menu ?: Menu(null, null, null),
        banner ?: LiveBannerData(),
        adView,
        current,
        playing,
        listState,
        PlayAudioAction(viewModel),
        { show ->
            if (show.episodesUrl.isEmpty()) {
                actionCallback.showMore(show.name)
            } else {
                view.findNavController().navigate(
                    R.id.postFragment,
                    bundleOf("show" to show, "episodes" to show.episodesUrl),
                )
            }
        },
        {
            // The live card pauses the live stream while it plays and starts it otherwise.
            if (playing && current.source == AudioType.LIVE) {
                controller.dispatch(TogglePlayPauseCommand)
            } else {
                viewModel.viewModelScope.launch { StickyRadioPlayerUpdater(viewModel).update() }
            }
        },
        0,
        1,
    )()
}
