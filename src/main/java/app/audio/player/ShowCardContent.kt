/*
 * Draws a show's name and description as column content, with kind choosing between two layouts.
 * Both layouts use the local font sizes and a bold title that reserves two lines and allows up to
 * three. The description's color follows the system dark theme setting, and the text is cut to
 * three lines with an ellipsis. Kind 0 adds an 8 dp spacer above the title and clips a long title
 * without an ellipsis. Every other kind starts at the title and ellipsizes it.
 */
package app.audio.player

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.color.AppColors
import app.ui.LocalFontSize
import com.prilano.citynews.service.dataprovider.domain.model.audio.Show

class ShowCardContent(
    private val show: Show,
    private val kind: Int
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        when (kind) {
            0 -> {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = show.name,
                    fontSize = LocalFontSize.current.titleSize,
                    fontWeight = FontWeight.Bold,
                    maxLines = 3,
                    minLines = 2,
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = show.description,
                    color = if (isSystemInDarkTheme()) AppColors.descriptionOnDark else AppColors.descriptionOnLight,
                    fontSize = LocalFontSize.current.bodySize,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                )
                Spacer(Modifier.height(8.dp))
            }
            else -> {
                Text(
                    text = show.name,
                    fontSize = LocalFontSize.current.titleSize,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    minLines = 2,
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = show.description,
                    color = if (isSystemInDarkTheme()) AppColors.descriptionOnDark else AppColors.descriptionOnLight,
                    fontSize = LocalFontSize.current.bodySize,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                )
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}
