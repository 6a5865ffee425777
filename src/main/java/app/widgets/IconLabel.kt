package app.widgets

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.prilano.citynews.R

/**
 * The font size icon on its own, as the article's menu button shows it.
 */
@Composable
fun IconLabel(modifier: Modifier) {
    Icon(painterResource(R.drawable.header_font_size), contentDescription = "Resize text", modifier = modifier)
}
