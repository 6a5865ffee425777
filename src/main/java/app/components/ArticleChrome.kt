package app.components

import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import com.prilano.citynews.R
import app.ui.LocalFontSize
import app.widgets.IconLabel
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsItem

/**
 * The bar above an article's web page: back, the article's title, share and the font size button, with a
 * progress line until the page has loaded. [onAttached] runs once per article, when the bar first
 * enters the screen.
 */
@Composable
fun onViewAttached(
    article: NewsItem,
    pageLoaded: Boolean,
    onAttached: () -> Unit,
    onShowFontSizeChooser: () -> Unit,
    onBackNavigation: () -> Unit,
) {
    LaunchedEffect(article) { onAttached() }
    Column(modifier = Modifier.fillMaxWidth()) {
        TopAppBar(
            title = { Text(article.title, maxLines = 1, overflow = TextOverflow.Ellipsis, fontSize = LocalFontSize.current.titleSize) },
            navigationIcon = {
                IconButton(onClick = onBackNavigation) {
                    Icon(painterResource(R.drawable.ic_arrow_back), contentDescription = "Back")
                }
            },
            actions = {
                val context = LocalContext.current
                // Shares the article's link through the chooser (ArticleActionLambda's case 0).
                IconButton(onClick = {
                    val share = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, article.link).setType("text/plain")
                    context.startActivity(Intent.createChooser(share, null))
                }) { Icon(painterResource(android.R.drawable.ic_menu_share), contentDescription = "Share") }
                IconButton(onClick = onShowFontSizeChooser) { IconLabel(Modifier) }
            },
        )
        if (!pageLoaded) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
    }
}
