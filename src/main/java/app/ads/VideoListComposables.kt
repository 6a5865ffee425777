/*
 * Builds a Compose video feed screen. A route composable collects the view model's feed,
 * livestream, scroll-to-top and loading flows and passes them to a stateless screen. The screen
 * shows an optional livestream banner above a pull-to-refresh box whose content depends on the
 * feed state, drawing each list entry as an ad or as a video card. Cards share the thumbnail and
 * bookmark helpers, and banner ad views are kept in a map owned by the view model. Scrolling to
 * the top is a handshake: the flag arrives as true, the list scrolls, then onScrollReset(false)
 * clears it.
 */
package app.ads

import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import advertising.feed.Ad2
import app.ads2.AdvertisingManager
import app.ui.LocalFontSize
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.prilano.citynews.service.dataprovider.domain.model.VideoItem
import com.prilano.citynews.service.dataprovider.domain.model.VideoWithAd
import java.util.Locale

@Composable
fun renderAd(adItem: VideoWithAd.Ad, mapOfAd: MutableMap<String, View?>) {
    // The converted ad is remembered with adItem.id as the key, so toAd() runs once per id in this
    // composition slot; recomposing with the same id keeps the earlier result even if adItem
    // itself changed.
    val adState = remember(adItem.id) { mutableStateOf(adItem.adItem.toAd()) }
    val ad = adState.value

    // The landing URL picks the rendering path; when neither Ad2 check matches, nothing is
    // emitted, not even a divider.
    when {
        Ad2.isNativeType(ad.landingUrl) -> {
            // The native ad gets an empty FrameLayout as its container, and update runs after
            // creation and on later recompositions, so loadNativeAd may be called on the same
            // container more than once.
            AndroidView(
                factory = { context -> FrameLayout(context) },
                modifier = Modifier.padding(12.dp),
                update = { container -> AdvertisingManager.loadNativeAd(adState.value, container) }
            )
            ItemDivider()
        }
        Ad2.isStandardType(ad.landingUrl) -> {
            // Banner views are created once per ad id and reused from the cache
            val view = mapOfAd.getOrPut(adItem.id) { AdvertisingManager.createBannerView(adState.value) }
            // Kotlin's getOrPut treats a key mapped to null as absent, so a null from
            // createBannerView makes the next composition call it again; while it stays null,
            // neither the ad nor its divider is shown.
            if (view != null) {
                AndroidView(
                    factory = { view },
                    modifier = Modifier.padding(12.dp)
                )
                ItemDivider()
            }
        }
    }
}

@Composable
fun renderLiveStream(liveStreamUiState: LiveStreamUiState, onOpen: (Any) -> Unit) {
    // Any state other than LiveStreamContent draws nothing.
    val streams = liveStreamUiState as? LiveStreamContent ?: return

    // The two streams are checked independently, so both, one or neither may appear, always in
    // this order.
    streams.livestream247?.let { livestream -> ShowSettingsContent { onOpen(livestream) } }

    streams.otherLivestream?.let {
        val text = buildAnnotatedString {
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append("Watch Live: ".uppercase(Locale.ROOT))
            }
            append(it.name)
        }
        // The string is read here because stringResource is composable and cannot be called inside
        // the semantics block below.
        val description = stringResource(2132017351)
        // Modifier order matters: the fixed 50.dp height is set before the padding, so the 10.dp
        // padding takes space from those 50.dp, and clickable comes after the padding, so only the
        // inner area takes taps.
        Text(
            text = text,
            modifier = Modifier
                .background(LiveBannerBackground)
                .height(50.dp)
                .fillMaxWidth()
                .wrapContentHeight(Alignment.CenterVertically)
                .semantics { contentDescription = description }
                .padding(horizontal = 10.dp, vertical = 10.dp)
                .clickable { onOpen(it) },
            color = Color.Black,
            fontSize = LocalFontSize.current.bodySize,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

@Composable
fun BoxScope.renderThumbnail(video: VideoItem) {
    val thumbnail = video.thumbnail
    val duration = video.duration

    // Coil is given the thumbnail value as data with a crossfade; the request is built again on
    // each recomposition.
    val request = ImageRequest.Builder(LocalContext.current)
        .data(thumbnail)
        .crossfade(true)
        .build()
    AsyncImage(
        model = request,
        contentDescription = stringResource(2132017353),
        modifier = thumbnailModifier,
        contentScale = ContentScale.Crop
    )
    // A fixed drawable is centred over the loaded thumbnail.
    Image(
        painter = painterResource(2131230929),
        contentDescription = stringResource(2132017350),
        modifier = Modifier.align(Alignment.Center)
    )

    // The duration badge appears only when duration is non-null, and the value is converted to
    // Long before formatDuration formats it.
    duration?.let {
        Row(
            modifier = Modifier
                .background(Color.Black)
                .wrapContentSize()
                .align(Alignment.BottomStart)
        ) {
            Icon(
                painter = painterResource(2131230850),
                contentDescription = "Arrow",
                tint = Color.Unspecified
            )
            Text(
                text = formatDuration(it.toLong()),
                modifier = Modifier.padding(top = 2.dp, end = 5.dp),
                color = Color.White
            )
        }
    }
}

@Composable
fun renderBookmark(video: VideoItem, onBookmarkChanged: (VideoItem, Boolean) -> Unit) {
    val timeAgoDescription = stringResource(2132017352)
    Text(
        text = video.timeAgo,
        modifier = Modifier
            .padding(bottom = 5.dp)
            .semantics { contentDescription = timeAgoDescription },
        fontSize = LocalFontSize.current.bodySize
    )

    Image(
        painter = painterResource(if (video.isBookmarked) 2131230853 else 2131231338),
        contentDescription = stringResource(2132017348),
        modifier = Modifier
            .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 5.dp)
            .clickable { onBookmarkChanged(video, !video.isBookmarked) }
    )
}

@Composable
fun renderVideoItem(
    video: VideoItem,
    itemAction: VideoCardAction,
    onBookmarkChanged: (VideoItem, Boolean) -> Unit,
    modifier: Modifier,
) {
    Column {
        Column(
            Modifier
                .clickable { itemAction.onClick() }
                .padding(12.dp)
        ) {
            Box {
                renderThumbnail(video)
            }

            Text(
                text = video.title,
                modifier = Modifier.padding(top = 12.dp),
                fontSize = LocalFontSize.current.titleSize
            )

            Row(
                Modifier.fillMaxWidth().padding(top = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                renderBookmark(video, onBookmarkChanged)
            }
        }
        ItemDivider()
    }
}

@Composable
fun renderVideoCard(
    video: VideoItem,
    cardAction: VideoCardAction,
    onBookmarkChanged: (VideoItem, Boolean) -> Unit,
    modifier: Modifier,
) {
    // Density converts the measured pixel height to dp, for example 300 px at density 2.0 gives
    // 150.dp.
    val density = LocalDensity.current
    // Starts at 0.dp, so in the first frame the text box has no height; the layout callback then
    // stores the real height and triggers a recomposition.
    var thumbnailHeight by remember { mutableStateOf(0.dp) }

    Column {
        Row(
            Modifier
                .fillMaxWidth()
                .clickable { cardAction.onClick() }
                .padding(top = 12.dp)
        ) {
            // The measured thumbnail height sizes the text column beside it
            Box(
                Modifier
                    .weight(0.5f)
                    .onGloballyPositioned { coordinates ->
                        thumbnailHeight = with(density) { coordinates.size.height.toDp() }
                    }
            ) {
                renderThumbnail(video)
            }
            // The title and the bookmark row share one Box, so the title sits top-start and the
            // row is pinned to the bottom, level with the thumbnail's lower edge.
            Box(
                Modifier
                    .weight(0.5f)
                    .height(thumbnailHeight)
                    .padding(start = 10.dp)
            ) {
                Text(
                    text = video.title,
                    fontSize = LocalFontSize.current.titleSize
                )
                Row(
                    Modifier.fillMaxWidth().align(Alignment.BottomStart),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom
                ) {
                    renderBookmark(video, onBookmarkChanged)
                }
            }
        }

        // Adds a gap below the row before the divider that separates cards.
        Spacer(Modifier.size(12.dp))
        ItemDivider()
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VideoListScreen(
    videoUiState: VideoUiState,
    liveStreamUiState: LiveStreamUiState,
    mapOfAd: MutableMap<String, View?>,
    lazyState: LazyListState,
    onOpen: (Any) -> Unit,
    onBookmark: (VideoItem, Boolean) -> Unit,
    scrollToTop: Boolean,
    onScrollReset: (Boolean) -> Unit,
    pullRefreshState: PullRefreshState,
    isRefreshing: Boolean,
) {

    Column {
        renderLiveStream(liveStreamUiState, onOpen)

        // Keyed on scrollToTop, the effect restarts each time the flag changes; only true scrolls,
        // and onScrollReset(false) runs after the animation finishes, so it is not called if the
        // effect is cancelled mid-scroll.
        LaunchedEffect(scrollToTop) {
            if (scrollToTop) {
                lazyState.animateScrollToItem(0)
                onScrollReset(false)
            }
        }

        Box(Modifier.pullRefresh(pullRefreshState)) {
            when (videoUiState) {
                // Unavailable shows a loading indicator, and any state not matched below draws
                // nothing while the refresh indicator stays on top.
                VideoFeedUnavailable -> LoadingIndicator()

                VideoFeedLoading -> {
                    // This runs once each time this branch enters composition, passing true to
                    // onScrollReset.
                    LaunchedEffect(Unit) { onScrollReset(true) }
                    ShimmerLoader()
                }

                is Success -> {
                    // Uses the same lazyState as the scroll-to-top effect, so the scroll above
                    // moves this list.
                    LazyColumn(
                        modifier = Modifier.padding(horizontal = dimensionResource(2131166110)),
                        state = lazyState,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Each entry becomes either an ad through renderAd, with its view cache,
                        // or a video card whose VideoCardAction wraps onOpen and that video.
                        items(videoUiState.videosList) { videoWithAd ->
                            when (videoWithAd) {
                                is VideoWithAd.Ad -> renderAd(videoWithAd, mapOfAd)
                                is VideoWithAd.Video -> {
                                    renderVideoCard(
                                        video = videoWithAd.videoItem,
                                        cardAction = VideoCardAction(onOpen, videoWithAd.videoItem),
                                        onBookmarkChanged = onBookmark,
                                        modifier = Modifier
                                    )
                                }
                            }
                        }
                    }
                }

                else -> {}
            }

            // Drawn last in the Box so it appears above the list or loader, at the top centre.
            PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VideoListRoute(viewModel: VideoViewModel, callbackHandler: (Any) -> Unit) {
    // Each collectAsState call subscribes to its flow, and any new value recomposes this route.
    val videoUiState by viewModel.feedStateFlow.collectAsState()
    val liveStreamUiState by viewModel.livestreamStateFlow.collectAsState()
    val scrollToTop by viewModel.scrollToTopFlow.collectAsState()
    val isRefreshing by viewModel.loadingStateFlow.collectAsState()
    // Refresh progress comes from loadingStateFlow, not from the feed state.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh = { viewModel.refresh() })

    // rememberLazyListState keeps the scroll position in this composition, while menuItemsCache is
    // the view model's own map, so cached banner views outlive recompositions of the screen.
    VideoListScreen(
        videoUiState = videoUiState,
        liveStreamUiState = liveStreamUiState,
        mapOfAd = viewModel.menuItemsCache,
        lazyState = rememberLazyListState(),
        onOpen = callbackHandler,
        onBookmark = { video, bookmarked -> viewModel.bookmarkVideo(video, bookmarked) },
        scrollToTop = scrollToTop,
        onScrollReset = { viewModel.resetScrollToTop(it) },
        pullRefreshState = pullRefreshState,
        isRefreshing = isRefreshing,
    )
}
