/*
 * Draws the settings screen header: a title and a single-line body text below it. Both use the
 * theme's onBackground color and take their sizes from LocalFontSize, so they follow the font size
 * provided by the surrounding composition.
 */
package app.fontsize

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.LocalFontSize

object FontSizeHeader {
    @Composable
    operator fun invoke() {
        // One spacing value pads the column on every side and also separates the two texts.
        val spacing = 12.dp
        Column(modifier = Modifier.wrapContentHeight().padding(spacing)) {
            Text(
                text = stringResource(2132017494),
                color = MaterialTheme.colors.onBackground,
                fontSize = LocalFontSize.current.titleSize,
            )
            // Limited to one line with an ellipsis, so long text cannot make the header taller.
            Text(
                text = stringResource(2132017200),
                modifier = Modifier.padding(top = spacing),
                color = MaterialTheme.colors.onBackground,
                fontSize = LocalFontSize.current.bodySize,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
