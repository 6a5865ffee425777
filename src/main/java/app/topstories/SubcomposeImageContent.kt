package app.topstories

import androidx.compose.runtime.Composable
import androidx.compose.foundation.Image
import androidx.compose.ui.layout.ContentScale
import app.ui.imageContentModifier
import app.ui.placeholderImageModifier
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

/**
 * Shared content lambda for SubcomposeAsyncImage; while the painter is Loading it draws a fitted
 * placeholder, otherwise the cropped subcomposed image.
 */
internal object SubcomposeImageContent {
    val instance: @Composable (SubcomposeAsyncImageScope.() -> Unit) = {
        if (painter.state is AsyncImagePainter.State.Loading) {
            Image(
                painter = painter,
                contentDescription = "",
                modifier = placeholderImageModifier,
                contentScale = ContentScale.Fit,
            )
        } else {
            // Uses Crop, unlike the Fit placeholder above, so the final image fills its bounds.
            SubcomposeAsyncImageContent(
                modifier = imageContentModifier,
                contentScale = ContentScale.Crop,
            )
        }
    }
}
