/*
 * Routes each value a flow emits to an audio player service, a fragment, a view model, a suspend
 * lambda or a channel, choosing the handling by the integer kind given at construction. A caller
 * builds the collector with a target and a kind and passes it to collect. For each value, emit
 * casts the target and the value to the types that kind expects, then applies the value: playback
 * commands become player calls, welcome states become view visibility and dialogs, and a
 * notification JSON string plus a stored deep link become navigation. Several branches launch work
 * in a view model scope and return without waiting for it.
 */
package app.collectors

import android.app.AlertDialog
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.audio.AudioController
import app.audio.AudioFile
import app.audio.Command
import app.audio.SeekTo
import app.fontsize.FontSizeFragment
import app.topstories.LiveVideoPlayerLauncher
import app.topstories.TopStoriesViewModel
import audio.StopCommand
import com.prilano.android.core.radio.player.AudioPlayerService
import com.prilano.android.core.radio.player.data.CloseCommand
import com.prilano.android.core.radio.player.data.NextCommand
import com.prilano.android.core.radio.player.data.PlayCommand
import com.prilano.android.core.radio.player.data.PreviousCommand
import com.prilano.android.core.radio.player.data.RewindCommand
import com.prilano.android.core.radio.player.data.TogglePlayPauseCommand
import com.prilano.citynews.feature.splash.fragment.WelcomeFragment
import com.prilano.citynews.feature.topstories.TopStoriesFragment
import com.prilano.citynews.service.dataprovider.domain.datastore.keyDeepLinkData
import com.prilano.citynews.service.dataprovider.domain.model.DeepLinkData
import com.prilano.citynews.service.dataprovider.domain.model.Menu
import com.prilano.citynews.service.dataprovider.domain.model.notification.Notification
import com.prilano.citynews.service.dataprovider.utils.AudioSubMenuType
import content.ContentViewModel
import detail.DetailViewModel
import dialogs.WelcomeDialogListener
import feed.FeedViewModel
import mapper.ResourceMapper
import resource.Resource
import ui.FontSize
import welcome.ShowAlertDialog
import welcome.ShowColorStripes
import welcome.ShowGetStarted
import welcome.WelcomeLoading
import welcome.WelcomeState
import welcome.WelcomeStep
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import java.util.Locale

/**
 * Flow collector whose handling of each emitted value depends on [kind];
 * [target] is the object the value is delivered to.
 */
class EventCollector(val target: Any, val kind: Int) : FlowCollector<Any?> {

    /**
     * Wrapping a bare channel selects kind 14, so every collected value is forwarded into that
     * channel.
     */
    constructor(channel: SendChannel<Any?>) : this(channel, 14)

    /**
     * Each kind casts target and value to fixed types, so pairing a kind with the wrong objects
     * throws ClassCastException. Kinds 1, 4, 9, 12, 13, 15, 16 and the last branch were library
     * copies (Airship remote data, Compose, kotlinx-coroutines and Paging internals) and are out.
     */
    override suspend fun emit(value: Any?) {
        // The when has no else, so a kind with no branch here ignores every value without error.
        when (kind) {
            0 -> {
                // The cast is to a non-null Command, so a null emission throws here.
                val command = value as Command
                val service = target as AudioPlayerService
                when (command) {
                    is PlayCommand -> service.startPlayback()
                    is TogglePlayPauseCommand -> {
                        // With no media session or player, the toggle is silently dropped.
                        val player = service.mediaSession?.player
                        if (player != null) {
                            if (player.isPlaying) player.pause() else player.play()
                        }
                    }
                    is StopCommand -> service.stopPlayback()
                    is RewindCommand -> {
                        // A null position, from a missing session or player, skips the rewind
                        // entirely.
                        val position = service.mediaSession?.player?.currentPosition
                        if (position != null) {
                            // The shared item must currently be an AudioFile, or this cast throws.
                            val audioFile = AudioController.itemShared.value as AudioFile
                            // seekIncrement is converted to milliseconds, e.g. position 30000 with
                            // seekIncrement 10 seeks to 20000.
                            service.mediaSession?.player?.seekTo(position - audioFile.seekIncrement * 1000)
                        }
                    }
                    is SeekTo -> service.mediaSession?.player?.seekTo(command.positionMs)
                    is CloseCommand -> service.closePlayer()
                    is NextCommand -> service.mediaSession?.player?.seekToNextMediaItem()
                    is PreviousCommand -> service.mediaSession?.player?.seekToPreviousMediaItem()
                    else -> {
                    }
                }
            }
            2 -> {
                // A null menu, or no sub-item with the feed-audio id, clears feedAudioItem to
                // null; otherwise the first matching sub-item wins.
                val menu = value as Menu?
                val item = menu?.subMenuItems?.firstOrNull {
                    it.menuItemId == AudioSubMenuType.FEED_AUDIO.menuId
                }
                (target as TopStoriesViewModel).feedAudioItem = item
            }
            3 -> {
                (target as ContentViewModel).resource = value as Resource
            }
            5 -> {
                val state = value as WelcomeState
                val fragment = target as WelcomeFragment
                // A local function, so fragment.binding is read again on every use rather than
                // captured once.
                fun binding() = fragment.binding
                // States are matched either by subtype or by equality with WelcomeStep values, and
                // a state that matches none changes nothing.
                if (state is WelcomeLoading) {
                    binding().cnScBtnGetStarted.visibility = View.GONE
                    binding().cnScTvGetStarted.visibility = View.GONE
                    binding().cnScTvWelcome.visibility = View.GONE
                    binding().cnScViewColorStripeTop.visibility = View.GONE
                    binding().cnScViewColorStripeMiddle.visibility = View.GONE
                    binding().cnScViewColorStripeBottom.visibility = View.GONE
                    val viewModel = fragment.viewModel
                    // The delay is read from the fragment before launching, so the coroutine does
                    // not touch the fragment.
                    val delay = fragment.splashDelay()
                    // The configuration load runs in the view model's scope, and emit returns
                    // without waiting for it.
                    viewModel.viewModelScope.launch { viewModel.loadConfiguration(false, delay) }
                } else if (state is ShowGetStarted) {
                    binding().cnScBtnGetStarted.visibility = View.VISIBLE
                    binding().cnScTvGetStarted.visibility = View.VISIBLE
                    binding().cnScTvWelcome.visibility = View.VISIBLE
                } else if (state is ShowColorStripes) {
                    binding().cnScViewColorStripeTop.visibility = View.VISIBLE
                    binding().cnScViewColorStripeMiddle.visibility = View.VISIBLE
                    binding().cnScViewColorStripeBottom.visibility = View.VISIBLE
                    // The binding is captured once, and the same animation object is started on
                    // all three stripes.
                    val binding = binding()
                    binding.cnScViewColorStripeTop.startAnimation(fragment.animation)
                    binding.cnScViewColorStripeMiddle.startAnimation(fragment.animation)
                    binding.cnScViewColorStripeBottom.startAnimation(fragment.animation)
                } else if (state == WelcomeStep.SHOW_WELCOME) {
                    binding().cnScTvWelcome.visibility = View.VISIBLE
                } else if (state == WelcomeStep.HIDE_CONTENT) {
                    binding().cnScBtnGetStarted.visibility = View.GONE
                    binding().cnScTvGetStarted.visibility = View.GONE
                    binding().cnScTvWelcome.visibility = View.GONE
                    val viewModel = fragment.viewModel
                    // Content is hidden first, then the move into the app is launched without
                    // waiting.
                    viewModel.viewModelScope.launch { viewModel.continueToApp() }
                } else if (state is ShowAlertDialog) {
                    val builder = AlertDialog.Builder(fragment.requireActivity())
                    // The dialog cannot be dismissed by back or an outside tap, so the positive
                    // button, handled by WelcomeDialogListener with this state, is the only way
                    // out.
                    builder.setCancelable(false)
                    builder.setMessage(fragment.getString(2132017852))
                    builder.setPositiveButton(fragment.getString(2132017853), WelcomeDialogListener(fragment, state))
                    val dialog = builder.create()
                    dialog.show()
                    // Buttons of an AlertDialog exist only after show(), so the positive button
                    // (-1) is recolored here and not on the builder.
                    dialog.getButton(-1).setTextColor(fragment.requireContext().getColor(2131099689))
                }
            }
            6 -> {
                // An empty string means no notification is pending; handling still goes on to the
                // deep link below.
                val json = value as String
                val fragment = target as TopStoriesFragment
                // A pending notification is opened first, then any stored deep link.
                if (json.length > 0) {
                    val notification = Json.decodeFromString<Notification>(json)
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch { viewModel.clearNotificationData() }
                    // Suspending here gives the launched clearNotificationData a chance to run
                    // before navigation starts.
                    yield()
                    if ("article" == notification.type) {
                        fragment.openArticle(
                            notification.asset,
                            notification.cmsId.toString(),
                            notification.type,
                            notification.pageName
                        )
                    } else {
                        val asset = notification.asset
                        // A video notification with a null or empty asset matches none of the
                        // later branches, so nothing opens.
                        if ("video" == notification.type && asset != null && asset.length != 0) {
                            // The flag is compared without regard to case, so "TRUE" or "true"
                            // gives isShown true; null or any other text gives false.
                            val isLive = notification.isLive?.lowercase(Locale.ROOT)
                            TopStoriesFragment.showVideoPlayer(
                                fragment,
                                notification.asset!!,
                                isShown = isLive == "true",
                                previewUrl = ""
                            )
                        } else if ("video-livestream" == notification.type) {
                            fragment.lifecycleScope.launch { LiveVideoPlayerLauncher(fragment).launch() }
                        } else if ("audio-livestream" == notification.type) {
                            fragment.viewModel.playLiveAudio()
                        }
                    }
                }
                // first() reads the currently stored deep link once, defaulting to an empty
                // string.
                val deepLinkJson = fragment.viewModel.dataStore.getData(keyDeepLinkData, "").first()
                // With no stored deep link there is nothing to decode or clear.
                if (deepLinkJson.isEmpty()) {
                    return
                }
                val deepLink = Json.decodeFromString<DeepLinkData>(deepLinkJson)
                val url = deepLink.url
                // Path segments of the link, without the scheme and host.
                val segments = url.split("/").filter { it.length > 0 }.drop(2).toList()
                // An empty URL ends handling here, before the clear below is launched.
                if (url.length <= 0) {
                    return
                }
                val viewModel = fragment.viewModel
                // The stored link is cleared before acting on it, with a yield so the clear can
                // start first.
                viewModel.viewModelScope.launch { viewModel.clearDeepLinkData() }
                yield()
                // An audio or listen segment anywhere in the path takes precedence over video and
                // article handling and starts live audio.
                if (!segments.contains("audio") && !segments.contains("listen")) {
                    // A video link with a bcId opens that video; a video link without one opens
                    // the live video player; otherwise a cmsId opens the article by its full URL,
                    // and a link with neither does nothing.
                    if (segments.contains("video") && deepLink.bcId != null) {
                        TopStoriesFragment.showVideoPlayer(fragment, deepLink.bcId!!, previewUrl = "")
                    } else if (segments.contains("video")) {
                        fragment.lifecycleScope.launch { LiveVideoPlayerLauncher(fragment).launch() }
                    } else if (deepLink.cmsId != null) {
                        fragment.openArticle(url, deepLink.cmsId!!, null, null)
                    }
                } else {
                    fragment.viewModel.playLiveAudio()
                }
            }
            7 -> {
                val resource = value as Resource
                // Only successful resources reach the UI model; any other status leaves the last
                // published model in place.
                if (Resource.isSuccess(resource.status)) {
                    (target as FeedViewModel).uiModel.value = ResourceMapper.toUiModel(resource)
                }
            }
            8 -> {
                (target as DetailViewModel).resource = value as Resource
            }
            // Each emitted FontSize replaces the fragment's current value.
            10 -> {
                (target as FontSizeFragment).fontSize.value = value as FontSize
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val action = target as suspend (Any?) -> Unit
                // The lambda runs inside emit, so it suspends the flow, and any exception it
                // throws reaches the collecting coroutine.
                action(value)
            }
            // send suspends while the channel is full, so a slow receiver slows the upstream flow.
            14 -> {
                @Suppress("UNCHECKED_CAST")
                val channel = target as SendChannel<Any?>
                // A closed channel throws to the emitter.
                channel.send(value)
            }
        }
    }
}
