package traffic

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.audio.AudioFile
import app.audio.Image
import app.audio.player.TrafficNoticeContent
import app.compat.util.StatusScreens
import app.player.PlaybackState
import app.ui.LocalFontSize
import coil.compose.AsyncImage
import com.prilano.android.core.radio.player.data.TogglePlayPauseCommand
import com.prilano.citynews.R
import com.prilano.citynews.service.dataprovider.domain.model.Menu
import com.prilano.citynews.service.dataprovider.domain.model.traffic.TrafficClosure
import com.prilano.citynews.service.dataprovider.domain.model.traffic.TrafficFeed
import com.prilano.citynews.service.dataprovider.domain.model.traffic.TrafficReport
import com.prilano.citynews.service.dataprovider.utils.AudioSubMenuType
import palette.BrandColors

// The traffic tab's composables: the source form of AppHelpers' trafficScreen, trafficHeader,
// trafficFeedList, trafficClosureCard and trafficHandleCard (compiler output there, with their
// content lambdas in CallbackAction 2/3, CityCardContent 10 and DispatchLambda 22).

/**
 * Draws a header row with a logo image, a report title and a play/pause icon. The logo URL is
 * the menuNavigationShowUrl of the first sub menu item whose menuItemId matches
 * WHITE_RADIO_LOGO. A null menu, a null item list or no match gives a null URL. The icon
 * passes the first report's mp3 URL to onClick.
 */
@Composable
fun trafficHeader(menu: Menu?, reports: List<TrafficReport>, state: PlaybackState, onClick: (String) -> Unit) {
    // Finds the sub menu item that carries the radio logo.
    val menuNavigationShowUrl = menu?.subMenuItems
        ?.firstOrNull { it.menuItemId == AudioSubMenuType.WHITE_RADIO_LOGO.menuId }?.menuNavigationShowUrl
    Row(Modifier.background(BrandColors.banner, RectangleShape).fillMaxWidth().height(76.dp).padding(horizontal = 18.dp),
        verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(menuNavigationShowUrl, null, Modifier.height(46.dp).weight(1f, fill = false), contentScale = ContentScale.Crop)
        // An empty report list gives an empty title.
        Text(reports.firstOrNull()?.trafficReportTitle ?: "", Modifier.weight(1f), color = Color.White,
            fontSize = LocalFontSize.current.titleSize, textAlign = TextAlign.End, overflow = TextOverflow.Ellipsis,
            softWrap = false, maxLines = 2)
        // States 0 and 1 (closed, loading) show the play icon, 2 and 3 the other one.
        val iconRes = when (state.ordinal) {
            0, 1 -> R.drawable.ic_traffic_report_play
            2, 3 -> R.drawable.ic_traffic_report_pause
            else -> throw NoWhenBranchMatchedException()
        }
        Image(painterResource(iconRes), "",
            Modifier.clickable { reports.firstOrNull()?.let { onClick(it.trafficReportMp3Url) } }.padding(10.dp))
    }
}

/**
 * One road closure: its title, content and end date on a card.
 */
@Composable
fun trafficClosureCard(trafficClosure: TrafficClosure) {
    val sidePadding = 13.dp
    Card(Modifier.padding(start = sidePadding, top = 10.dp, end = sidePadding).fillMaxWidth(), RoundedCornerShape(2.dp),
        MaterialTheme.colors.surface, border = BorderStroke(1.dp, if (MaterialTheme.colors.isLight) BrandColors.edgeLight else BrandColors.edge),
        elevation = 0.dp) {
        Column(Modifier.padding(horizontal = 10.dp)) {
            val fontSize = LocalFontSize.current
            Text(trafficClosure.trafficClosureTitle, Modifier.padding(top = 10.dp), fontSize = fontSize.titleSize,
                fontWeight = FontWeight.Bold)
            Text(trafficClosure.trafficClosureContent, Modifier.padding(top = 10.dp), fontSize = fontSize.bodySize)
            Text(trafficClosure.trafficClosureEndDate, Modifier.padding(vertical = 10.dp), fontSize = fontSize.bodySize,
                color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium))
        }
    }
}

/**
 * The traffic feed: the X handle card, the road closures header, then one card per closure
 * (none when the feed has no closures).
 */
@Composable
fun trafficFeedList(trafficFeed: TrafficFeed, lazyState: LazyListState) {
    LazyColumn(Modifier.padding(horizontal = dimensionResource(R.dimen.screen_horizontal_padding)), lazyState) {
        item { trafficHandleCard(trafficFeed.trafficXHandle) }
        item(content = RoadClosuresHeader.instance)
        val closures = trafficFeed.trafficClosure
        if (closures != null) {
            items(closures.size) { index -> trafficClosureCard(closures[index]) }
        }
    }
}

/**
 * Loading and Error show the status screens. Success shows the header (only when the audio
 * menu exists), the banner (only when a banner View exists) and the feed list.
 */
@Composable
fun TrafficScreen(viewModel: TrafficViewModel) {
    val uiState = viewModel.trafficState.collectAsState()
    val menuState = viewModel.menu.collectAsState(null)
    val panelState = viewModel.closureState.collectAsState(PlaybackState.CLOSED)
    val bannerState = viewModel.bannerView.collectAsState()
    val lazyState = rememberLazyListState()
    when (val value = uiState.value) {
        TrafficLoadingState -> StatusScreens.loading()
        TrafficErrorState -> StatusScreens.error()
        is TrafficLoaded -> Column {
            val currentMenu = menuState.value
            if (currentMenu != null) {
                trafficHeader(currentMenu, value.trafficFeed.trafficReport, panelState.value) { reportUrl ->
                    // Only the first tap builds and plays the report; later taps pause or resume it.
                    val currentItem = viewModel.currentItem
                    if (currentItem != null) {
                        viewModel.mediaPlayerService.audioController.dispatch(TogglePlayPauseCommand)
                    } else {
                        val item = AudioFile(0, "Traffic report", "Traffic report", reportUrl, Image("", "", "", ""), 0)
                        viewModel.currentItem = item
                        viewModel.mediaPlayerService.play(item)
                    }
                }
            }
            val bannerView = bannerState.value
            if (bannerView != null) {
                val spacerHeight = 5.dp
                Spacer(Modifier.height(spacerHeight))
                Row(Modifier.fillMaxWidth().padding(horizontal = dimensionResource(R.dimen.screen_horizontal_padding)),
                    horizontalArrangement = Arrangement.Center) {
                    AndroidView({ bannerView })
                }
                Spacer(Modifier.height(spacerHeight))
            }
            trafficFeedList(value.trafficFeed, lazyState)
        }
        else -> {}
    }
}

/**
 * The card that links the traffic feed's X handle.
 */
@Composable
fun trafficHandleCard(trafficXHandle: String) {
    val sidePadding = 13.dp
    Card(Modifier.padding(start = sidePadding, top = 10.dp, end = sidePadding).fillMaxWidth(), RoundedCornerShape(2.dp),
        MaterialTheme.colors.surface, border = BorderStroke(1.dp, if (MaterialTheme.colors.isLight) BrandColors.edgeLight else BrandColors.edge),
        elevation = 0.dp) {
        TrafficNoticeContent(trafficXHandle)
    }
}
