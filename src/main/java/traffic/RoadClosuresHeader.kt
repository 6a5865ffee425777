/*
 * Supplies the heading row for a lazy traffic list, padded on the start, top and end and sized by
 * the current theme's title size.
 */
package traffic

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

object RoadClosuresHeader {
    /**
     * One shared lambda value, so each lazy list passes the same item content.
     */
    val instance: (@Composable LazyItemScope.() -> Unit) = {
        Text(
            text = "Road Closures & Traffic Updates",
            modifier = Modifier
                .padding(start = 13.dp, top = 15.dp, end = 13.dp),
            fontSize = AppTheme.themeColors.current.titleSize
        )

    }
}
