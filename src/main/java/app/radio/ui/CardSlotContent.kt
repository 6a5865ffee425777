/*
 * Supplies small composable bodies for card slots: a remote image scaled to fill its bounds, a
 * centered white label, and a helper that turns an index-taking content lambda into a
 * parameterless one for the same receiver scope.
 */
package app.radio.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import coil.compose.AsyncImage

@Composable
fun CoverImageContent(imageUrl: String) {
    // ContentScale.Crop keeps the image's aspect ratio and clips whatever overflows, so the slot
    // has no empty bands.
    AsyncImage(
        model = imageUrl,
        contentDescription = "",
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}

@Composable
fun CenteredLabelContent(label: String) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(label, color = Color.White, textAlign = TextAlign.Center)
    }
}

// Binds a fixed index to content that receives its scope and an index.
fun <S> indexedContent(index: Int, content: @Composable S.(Int) -> Unit): @Composable S.() -> Unit = {
    content(index)
}
