package app.contest.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageContent
import coil3.compose.SubcomposeAsyncImageScope

val ContestImageSlot: @Composable SubcomposeAsyncImageScope.() -> Unit = {

    if (painter.state.value is AsyncImagePainter.State.Success) {
        // Drawn first and cropped, so the fitted copy below is layered on top of it.
        Image(
            painter = painter,
            contentDescription = "",
            modifier = ImageModifiers.placeholder.value,
            contentScale = ContentScale.Crop
        )

        SubcomposeAsyncImageContent(
            modifier = ImageModifiers.content.value,
            contentScale = ContentScale.Fit
        )
    }
}
