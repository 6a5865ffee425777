/*
 * Shows the top stories screen through Compose and wires its taps, live-video button and lifecycle
 * events to TopStoriesViewModel. When the view is created, it collects the stored deep link twice:
 * once to keep pendingDeepLink current, and once, without repeated values, through
 * LifecycleCollector. onResume refreshes the list once the last load is at least 15 minutes old.
 * Configuration changes are handed to the view model. openArticle leads to the article
 * destination, and the companion's showVideoPlayer leads to VideoPlayerActivity.
 */
package com.prilano.citynews.feature.topstories

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prilano.citynews.feature.navigation.navargs.VideoPlayerNavArgs
import com.prilano.citynews.service.dataprovider.domain.datastore.keyDeepLink
import com.prilano.citynews.service.dataprovider.domain.model.topstories.Attributes
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsItem
import com.prilano.feature.videoplayer.VideoPlayerActivity
import app.fontsize.FontSizeFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.minutes
import app.topstories.ItemClickHandler
import app.topstories.LifecycleCollector
import app.topstories.TopStoriesComposables
import app.topstories.TopStoriesViewModel
import app.bookmarks2.RadioViewModel

class TopStoriesFragment : FontSizeFragment() {

    /**
     * Scoped to this fragment by viewModels(), so the same instance survives configuration
     * changes; the companion reads its prerollAd when building player args.
     */
    val viewModel: TopStoriesViewModel by viewModels()

    override fun getRadioViewModel(): RadioViewModel? = viewModel

    /**
     * Overwritten on every emission of the first collector in onViewCreated, including repeats of
     * the same value.
     */
    var pendingDeepLink: String? = null

    @Composable
    override fun Content() {
        // The live button launches in the fragment's lifecycleScope, so a launch still running is
        // cancelled if the fragment is destroyed.
        TopStoriesComposables.renderTopStories(
            viewModel = viewModel,
            itemClickHandler = ItemClickHandler(fragment = this@TopStoriesFragment),
            onWatchLive = { lifecycleScope.launch { app.topstories.LiveVideoPlayerLauncher(this@TopStoriesFragment).launch() } },
        )
    }

    fun openArticle(url: String?, id: String?, type: String?, pageName: String?) {
        val navController = findNavController()
        // A null id becomes an empty string through orEmpty, while type and pageName stay
        // nullable.
        val attributes = Attributes(id = id.orEmpty(), type = type, pageName = pageName)
        val item = NewsItem(attributes, link = url, title = "No title")
        // Stamped with the current time in whole seconds, e.g. 1234567 ms gives "1234".
        item.attributes.updatedTime = (System.currentTimeMillis() / 1000).toString()
        // Navigate with the placeholder item passed as the "article" argument
        navController.navigate(2131362751, bundleOf("article" to item), null)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Runs in a coroutine on the fragment's lifecycleScope, so it stops if the fragment is
        // destroyed.
        lifecycleScope.launch { viewModel.onConfigurationChanged() }
    }

    override fun onResume() {
        super.onResume()
        val topStoriesViewModel = viewModel
        // Reload once 15 minutes have passed since the last load
        if ((topStoriesViewModel.lastRefreshTime + 15.minutes).hasPassedNow()) {
            // lastRefreshTime is a time mark: for a mark taken at T, resuming at T+10 min skips
            // the refresh and resuming at T+16 min runs it.
            topStoriesViewModel.refresh()
        }
        // Runs on every resume, after the age check, whether or not a refresh was started.
        lifecycleScope.launch { viewModel.onResumed() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both collectors below read this one flow, and each collect subscribes on its own.
        val deepLinkFlow = viewModel.dataStore.getData(keyDeepLink, "")
        // Both coroutines use the view's lifecycle scope, so they stop when the view is destroyed
        // and start again on the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            deepLinkFlow.collect { deepLink -> pendingDeepLink = deepLink }
        }
        // The notification or deep link stored for this start is opened while the view is
        // started (EventCollector kind 6). The store emits again on any other key's change, so
        // a stored notification is taken once, not again before its clearing lands.
        viewLifecycleOwner.lifecycleScope.launch {
            LifecycleCollector(this@TopStoriesFragment, deepLinkFlow.distinctUntilChanged(), this@TopStoriesFragment).collect()
        }
    }

    companion object {

        /**
         * previewUrl is required; the ad unit is null whenever prerollAd is null.
         */
        fun showVideoPlayer(
            fragment: TopStoriesFragment,
            id: String,
            isShown: Boolean = false,
            title: String? = null,
            videoPlayerType: String? = null,
            previewUrl: String
        ) {
            val intent = Intent(fragment.requireContext(), VideoPlayerActivity::class.java)

            // All player data goes as one VideoPlayerNavArgs under "videoData", the key
            // VideoFragment.startVideoPlayer also uses; iu and videoPlayerType fill the pre-roll
            // ad.
            intent.putExtra(
                "videoData",
                VideoPlayerNavArgs(
                    id,
                    title = title,
                    videoAd = VideoPlayerNavArgs
                        .PreRollVideoAd(
                            iu = fragment.viewModel.prerollAd?.adUnitId,
                            videoPlayerType,
                        ),
                    isShown = isShown,
                    previewUrl = previewUrl
                )
            )
            fragment.requireActivity().startActivity(intent)
        }
    }
}
