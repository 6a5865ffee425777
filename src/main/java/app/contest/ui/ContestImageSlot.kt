/*
 * Supplies the content slot for SubcomposeAsyncImage: nothing is drawn until the painter reaches
 * the Success state. After that, the same loaded painter is drawn twice, once cropped with the
 * placeholder modifier and then fitted on top of it.
 */
package app.contest.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import app.ui.imageContentModifier
import app.ui.placeholderImageModifier
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

val ContestImageSlot: @Composable SubcomposeAsyncImageScope.() -> Unit = {

    if (painter.state is AsyncImagePainter.State.Success) {
        Image(
            painter = painter,
            contentDescription = "",
            modifier = placeholderImageModifier,
            contentScale = ContentScale.Crop
        )

        SubcomposeAsyncImageContent(
            modifier = imageContentModifier,
            contentScale = ContentScale.Fit
        )
    }
}
