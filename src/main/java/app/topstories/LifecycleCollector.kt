package app.topstories

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.fontsize.FontSizeFragment
import com.prilano.citynews.feature.topstories.TopStoriesFragment
import com.prilano.citynews.service.dataprovider.domain.datastore.keyDeepLinkData
import com.prilano.citynews.service.dataprovider.domain.model.DeepLinkData
import com.prilano.citynews.service.dataprovider.domain.model.notification.Notification
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.serialization.json.Json

class LifecycleCollector(
    private val fragment: FontSizeFragment,
    private val flow: Flow<Any?>,
    private val topStoriesFragment: TopStoriesFragment,
) {
    suspend fun collect() {
        // Collection runs while the font-size fragment's view is at least STARTED. It is cancelled
        // below that and restarts on each return.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The app's case (kind 6) of the R8-merged EventCollector, which stays out of the build.
            flow.collect { openStored(it as String, topStoriesFragment) }
        }
    }

    /**
     * A pending notification ([json]) is opened first, then any stored deep link.
     */
    private suspend fun openStored(json: String, fragment: TopStoriesFragment) {
        if (json.length > 0) {
            val notification = Json.decodeFromString<Notification>(json)
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch { viewModel.clearNotificationData() }
            // Suspends once so other queued coroutines, such as the clearing one, can run
            // before navigation.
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
                // A video needs a non-empty asset.
                if ("video" == notification.type && asset != null && asset.length != 0) {
                    TopStoriesFragment.showVideoPlayer(fragment, asset, previewUrl = "")
                } else if ("video-livestream" == notification.type) {
                    fragment.lifecycleScope.launch { LiveVideoPlayerLauncher(fragment).launch() }
                } else if ("audio-livestream" == notification.type) {
                    fragment.viewModel.playLiveAudio()
                }
            }
        }
        // Takes only the value currently stored, not later updates.
        val deepLinkJson = fragment.viewModel.dataStore.getData(keyDeepLinkData, "").first()
        // With no stored deep link there is nothing to decode or clear.
        if (deepLinkJson.isEmpty()) {
            return
        }
        val deepLink = Json.decodeFromString<DeepLinkData>(deepLinkJson)
        val url = deepLink.url
        // Path segments of the link, without the scheme and host.
        val segments = url.split("/").filter { it.length > 0 }.drop(2).toList()
        // With an empty url the stored deep link is left uncleared.
        if (url.length <= 0) {
            return
        }
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { viewModel.clearDeepLinkData() }
        yield()
        // "audio" or "listen" anywhere in the path wins over "video"; a video link with
        // bcId plays that video, without one opens the live stream, and other links open
        // an article only when cmsId is set.
        if (!segments.contains("audio") && !segments.contains("listen")) {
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
}
