package app.topstories

import android.content.Intent
import android.widget.LinearLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewModelScope
import app.style.AdStyle
import app.ui.LocalFontSize
import com.prilano.citynews.R
import com.prilano.citynews.service.dataprovider.domain.model.topstories.Attributes
import com.prilano.citynews.service.dataprovider.domain.model.topstories.BreakingNews
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsItem
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsWithAd
import kotlinx.coroutines.launch

/**
 * The Top Stories screen and its parts.
 */
object TopStoriesComposables {

    /**
     * The screen: the breaking news banner, the category bar, the live rows, then the selected
     * category's stories in a two-column grid (pull down to reload). A story opens through
     * [itemClickHandler]; its bookmark icon toggles the bookmark.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun renderTopStories(viewModel: TopStoriesViewModel, itemClickHandler: (Any) -> Unit, onWatchLive: () -> Unit = {}) {
        val menu by viewModel.categories.collectAsState()
        val news by viewModel.newsState.collectAsState()
        val promo by viewModel._feedState.collectAsState()
        val breaking by viewModel.breakingNewsItem.collectAsState()
        val refreshing by viewModel.isLoading.collectAsState()
        val live by viewModel.feed.collectAsState()
        // The story whose menu is open, by id hash; -1 when none is.
        val openMenu = remember { mutableIntStateOf(-1) }
        val onNewsClick: (Any) -> Unit = remember(itemClickHandler) {
            { itemClickHandler(if (it is NewsWithAd.News) it.newsItem else it) }
        }
        val onBookmark: (NewsWithAd) -> Unit = remember(viewModel) {
            { item ->
                if (item is NewsWithAd.News) viewModel.viewModelScope.launch { viewModel.toggleBookmark(item.newsItem) }
            }
        }
        val refreshState = rememberPullRefreshState(refreshing, { viewModel.refresh() })

        Column(modifier = Modifier.fillMaxSize()) {
            breaking?.let { renderBreakingNews(it, BreakingNewsItemClick(onNewsClick, it)) }
            (menu as? LoadedItems)?.let { loaded ->
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    items(loaded.items.filter { !it.hidden }) { category ->
                        renderCategoryItem(category) { viewModel.selectCategory(category) }
                    }
                }
            }
            renderLiveRows(live, { onWatchLive() }) { viewModel.playLiveAudio() }
            Box(modifier = Modifier.fillMaxSize().pullRefresh(refreshState)) {
                when (val state = news) {
                    is SuccessState -> LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        content = TopStoriesGridContent(state, promo, onNewsClick, onBookmark, {}, 2, emptyMap(), openMenu),
                    )
                    is ErrorState -> Text(
                        text = state.message ?: "Something wrong!",
                        modifier = Modifier.align(Alignment.Center).padding(16.dp),
                    )
                    else -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
                PullRefreshIndicator(refreshing, refreshState, Modifier.align(Alignment.TopCenter))
            }
        }
    }

    /** One entry of the category bar; the selected one is bold and underlined in the theme colour. */
    @Composable
    fun renderCategoryItem(category: app.category.CategoryItem, onClick: () -> Unit) {
        Text(
            text = category.categoryName,
            modifier = Modifier.clickable(onClick = onClick).padding(vertical = 12.dp, horizontal = 4.dp),
            fontSize = LocalFontSize.current.bodySize,
            fontWeight = if (category.isSelected) FontWeight.Bold else FontWeight.Normal,
            color = if (category.isSelected) MaterialTheme.colors.primary else MaterialTheme.colors.onBackground,
        )
    }

    /**
     * "Watch live" for the 24/7 video stream (opened as a live stream) and "Listen live" for the
     * audio menu's radio stream, each only when the region has one.
     */
    @Composable
    fun renderLiveRows(live: LiveStreamUiState, onNewsClick: (Any) -> Unit, onListen: () -> Unit) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            live.videoPlaylist?.let { video ->
                Text(
                    text = "Watch live",
                    modifier = Modifier.clickable { onNewsClick(video) }.padding(8.dp),
                    color = MaterialTheme.colors.primary,
                    fontWeight = FontWeight.Bold,
                )
            }
            live.audioMenu?.let { audio ->
                Text(
                    text = audio.menuNavigationHeader.ifEmpty { "Listen live" },
                    modifier = Modifier.clickable(onClick = onListen).padding(8.dp),
                    color = MaterialTheme.colors.primary,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }

    /** The breaking news banner: its heading and title; a tap opens it. */
    @Composable
    fun renderBreakingNews(item: BreakingNews.Item, onDismiss: () -> Unit) {
        Column(
            modifier = Modifier.fillMaxWidth().background(Color(0xFFC8102E)).clickable(onClick = onDismiss).padding(12.dp),
        ) {
            Text(
                text = (item.attributes?.headingText ?: "Breaking").uppercase(),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                fontSize = LocalFontSize.current.bodySize,
            )
            Text(
                text = item.attributes?.title.orEmpty(),
                color = Color.White,
                fontSize = LocalFontSize.current.titleSize,
            )
        }
    }

    /** A native ad between the stories, loaded into a plain layout. */
    @Composable
    fun renderAd(ad: NewsWithAd.Ad, adStyleMap: Map<AdStyle, String?>) {
        val current = rememberUpdatedState(ad.adItem.ad)
        AndroidView<LinearLayout>(
            factory = LinearLayoutFactory,
            modifier = Modifier.fillMaxWidth(),
            update = LayoutBinder(current),
        )
    }

    /**
     * A story card: [content] (its image and title) over [metaContent] (time and actions). A tap
     * on the card runs [onShowMoreClick], which opens the story.
     */
    @Composable
    fun renderNewsItem(
        newsItem: NewsItem,
        onShowMoreClick: () -> Unit,
        onItemClick: (Any?) -> Unit,
        itemStyle: AdStyle,
        content: @Composable () -> Unit,
        metaContent: @Composable () -> Unit,
    ) {
        Card(modifier = Modifier.fillMaxWidth().clickable(onClick = onShowMoreClick), elevation = 2.dp) {
            Column {
                content()
                metaContent()
            }
        }
    }

    /**
     * The story's time and category, its bookmark icon ([onclick] toggles it) and a menu to share
     * it. The menu is open when [openMenu] is the story's id hash; [onShowMoreClick] opens (the
     * hash) or closes (-1) it.
     */
    @Composable
    fun renderStoryMeta(
        newsItem: NewsItem,
        style: AdStyle,
        openMenu: Int,
        onclick: (Any?) -> Unit,
        onShowMoreClick: (Int) -> Unit,
    ) {
        val context = LocalContext.current
        val key = newsItem.attributes.id.hashCode()
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = listOfNotNull(newsItem.attributes.categoryTitle, newsItem.attributes.formattedTimeString)
                    .joinToString(" · "),
                modifier = Modifier.weight(1f),
                fontSize = LocalFontSize.current.bodySize,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            IconButton(onClick = { onclick(newsItem) }) {
                Icon(
                    painterResource(if (newsItem.isBookmarked) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark_outline),
                    contentDescription = if (newsItem.isBookmarked) "Saved" else "Save article",
                )
            }
            Box {
                Text(
                    text = "⋮",
                    modifier = Modifier.clickable { onShowMoreClick(key) }.padding(8.dp),
                    fontWeight = FontWeight.Bold,
                )
                DropdownMenu(expanded = openMenu == key, onDismissRequest = { onShowMoreClick(-1) }) {
                    DropdownMenuItem(onClick = {
                        onShowMoreClick(-1)
                        val share = Intent(Intent.ACTION_SEND)
                            .putExtra(Intent.EXTRA_TEXT, newsItem.link)
                            .setType("text/plain")
                        context.startActivity(Intent.createChooser(share, null))
                    }) { Text("Share") }
                }
            }
        }
    }
}

/**
 * A story's image and title, laid out by [style]: HERO and DUAL put the image above the title,
 * DEFAULT beside it.
 */
class NewsItemContentComposable(
    private val news: NewsWithAd.News,
    private val style: AdStyle,
) {
    @Composable
    operator fun invoke() {
        val item = news.newsItem
        if (style == AdStyle.DEFAULT) {
            Row(modifier = Modifier.padding(8.dp)) {
                coil.compose.AsyncImage(
                    model = item.thumbnail,
                    contentDescription = null,
                    modifier = Modifier.width(120.dp),
                )
                Spacer(Modifier.width(8.dp))
                StoryTitle(item, Modifier.weight(1f))
            }
        } else {
            Column {
                coil.compose.AsyncImage(
                    model = item.thumbnail,
                    contentDescription = null,
                    modifier = app.ui.imageContentModifier,
                    contentScale = androidx.compose.ui.layout.ContentScale.Crop,
                )
                StoryTitle(item, Modifier.padding(8.dp))
            }
        }
    }

    @Composable
    private fun StoryTitle(item: NewsItem, modifier: Modifier) {
        Text(
            text = item.title,
            modifier = modifier,
            fontSize = LocalFontSize.current.titleSize,
            fontWeight = FontWeight.Bold,
            maxLines = if (style == AdStyle.HERO) 4 else 3,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * The promo section between the stories: its title and its stories in a row; a tap opens a
 * story.
 */
class BreakingNewsSectionComposable(
    private val section: PromoFeeds,
    private val onNewsClick: (Any) -> Unit,
    private val onItemClick: (NewsWithAd) -> Unit,
    private val onAdClick: () -> Unit,
    private val columnSpan: Int,
) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.fillMaxWidth()) {
            if (section.title.isNotEmpty()) {
                Text(
                    text = section.title,
                    modifier = Modifier.padding(8.dp),
                    fontSize = LocalFontSize.current.titleSize,
                    fontWeight = FontWeight.Bold,
                )
            }
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(section.items) { item ->
                    Card(modifier = Modifier.width(250.dp).clickable { onNewsClick(item) }, elevation = 2.dp) {
                        NewsItemContentComposable(NewsWithAd.News(item), AdStyle.DUAL)()
                    }
                }
            }
        }
    }
}
