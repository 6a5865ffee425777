/*
 * Draws the contest screen: a pull-to-refresh box holding an optional gas price card above a list
 * that shows a shimmer, a spinner or the loaded contest rows, depending on the UI state.
 * ContestScreen collects the view model's flows and feeds ContestContent, which hands each row to
 * ContestItemsContent together with the shared ad view map. AdContent draws an ad either as a
 * native layout filled by AdViewBinder or as a cached banner view returned through ViewProvider.
 * Taps on the gas card and on contest links both end in ActionDispatcher.dispatch.
 */
package app.contest.ui

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.shape.RoundedCornerShape
import advertising.feed.Ad2
import app.action.ActionDispatcher
import app.action.DeferredInvoker
import app.ads.ItemDivider
import app.ads.LoadingIndicator
import app.ui.color.AppColors
import app.ads.ShimmerLoader
import app.bookmarks.ContestItemsContent
import app.ads2.AdvertisingManager
import app.ui.LocalFontSize
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.prilano.citynews.R
import com.prilano.citynews.service.dataprovider.domain.model.more.ContestInfo
import com.prilano.citynews.service.dataprovider.domain.model.more.ContestWithAd
import com.prilano.citynews.service.dataprovider.domain.model.more.GasPriceInfo

@Composable
fun AdContent(adItem: ContestWithAd.Ad, mapOfAd: MutableMap<String, View?>) {
    // The Ad2 is rebuilt from the item only when the item id changes; for the same id,
    // recompositions keep the first converted ad.
    val adState = remember(adItem.id) { mutableStateOf(adItem.adItem.toAd()) }
    // The landing URL picks the rendering path; a URL that matches neither check draws nothing,
    // not even a divider.
    if (Ad2.isNativeType(adState.value.landingUrl)) {
        AndroidView(
            factory = ContestLinearLayoutFactory,
            modifier = Modifier
                .padding(12.dp),
            update = remember(adState) { AdViewBinder(adState) }
        )
        ItemDivider()
    } else if (Ad2.isStandardType(adState.value.landingUrl)) {
        // Banner views are cached per ad id so they survive recomposition
        val view = mapOfAd[adItem.id] ?: AdvertisingManager.createBannerView(adState.value).also {
            // A null from createBannerView is stored as well, but a null lookup looks the same as
            // a miss, so creation is tried again on the next composition.
            mapOfAd[adItem.id] = it
        }
        // When no banner view exists, both the ad slot and its divider are skipped.
        if (null != view) {
            AndroidView(
                factory = ViewProvider(view),
                modifier = Modifier
                    .padding(12.dp)
            )
            ItemDivider()
        }
    }
}

@Composable
fun ContestContent(
    contestUiState: ContestUiState,
    mapOfAd: MutableMap<String, View?>,
    lazyState: LazyListState,
    action: ActionDispatcher,
) {

    when (contestUiState) {
        is Error -> {

        }

        is Loading -> {
            // Loading shows a skeleton shimmer, while Processing shows a plain progress indicator.
            ShimmerLoader()
        }

        is Processing -> {
            LoadingIndicator()
        }

        is Success -> {
            val list = contestUiState.contestList
            LazyColumn(
                state = lazyState,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The id is both key and content type, so keys must be unique in the list, and
                // rows with different ids never share reused compositions. A contest's tap opens
                // its link through the action dispatcher.
                items(
                    count = list.size,
                    key = { list[it].id }, contentType = { list[it].id },
                    itemContent = { index ->
                        ContestItemsContent(
                            list,
                            mapOfAd,
                        ) { item -> ContestLinkClick(item) { link -> action.dispatch(link) }() }(this, index)
                    },
                )
            }
        }
    }
}

@Composable
fun GasPriceCard(info: GasPriceInfo, action: ActionDispatcher) {
    // Clickable comes before padding, so the 13 dp inset is part of the tap target; an Int passed
    // to RoundedCornerShape is a percentage, giving corners of 2 percent of the shorter side.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { action.dispatch(Utils.ActionGas(info)) }
            .padding(13.dp),
        shape = RoundedCornerShape(2),
        color = MaterialTheme.colors.surface,
        border = cardBorder(
            if (MaterialTheme.colors.isLight) AppColors.borderLight else AppColors.borderDark,
            1,
        ),
        content = { GasPriceContent(info) }
    )
}

@Composable
fun ContestItemRow(contestItem: ContestInfo.Item, onClick: () -> Unit) {
    val color = MaterialTheme.colors.onSurface
    // The body size is passed as a bare Float, which LinkTextViewFactory applies as sp.
    val textSize = LocalFontSize.current.bodySize.value
    Column(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The image slot draws only after loading succeeds, so a missing or failing thumbnail
        // leaves the row with just the title and the excerpt.
        SubcomposeAsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(contestItem.thumbnail)
                .crossfade(true)
                .build(),
            contentDescription = null,
            content = ContestImageSlot,
        )
        Text(
            contestItem.title,
            modifier = Modifier.padding(vertical = 5.dp),
            color = MaterialTheme.colors.onSurface,
            fontSize = LocalFontSize.current.titleSize,
        )

        // Keyed on color and size, so the same factory instance is kept until the theme color or
        // the body text size changes.
        val factory = remember(color, textSize) {
            LinkTextViewFactory(color, textSize)
        }

        // A new ExcerptTextBinder is built on each recomposition, and it sets the excerpt text
        // from HTML on every update pass.
        AndroidView(
            factory = factory,
            modifier = Modifier,
            update = ExcerptTextBinder(contestItem)
        )

        Divider(modifier = Modifier.padding(vertical = 5.dp))
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ContestScreen(
    viewModel: MoreViewModel,
    action: ActionDispatcher,
) {
    val gasPrices = viewModel.gasPrices.collectAsState().value
    val contestUiState = viewModel.contest.collectAsState().value
    val isRefreshing = viewModel.isRefreshing.collectAsState().value
    // A pull triggers a DeferredInvoker built over the view model; the indicator follows the view
    // model's isRefreshing flow rather than local state.
    val pullRefreshState = rememberPullRefreshState(
        isRefreshing,
        DeferredInvoker(viewModel, 27)::invoke,
    )
    val lazyState = rememberLazyListState()
    // A null gas price list and an empty one both leave out the card, since only the first entry
    // is ever shown.
    val gasPriceInfo = gasPrices?.firstOrNull()
    Box(
        modifier = Modifier
            .pullRefresh(pullRefreshState)
            .padding(horizontal = dimensionResource(R.dimen.spacingL))
    ) {

        Column(modifier = Modifier) {
            gasPriceInfo?.let {
                GasPriceCard(it, action)
            }
            // The banner view cache comes from viewModel.cache, so its lifetime follows the view
            // model, not this composable.
            ContestContent(
                contestUiState, viewModel.cache, lazyState,
                action,
            )
        }
        // Declared after the Column, so it is drawn above the list, centred at the top of the box.
        PullRefreshIndicator(
            isRefreshing,
            pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}
