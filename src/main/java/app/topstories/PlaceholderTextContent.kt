/*
 * A composable lambda that draws one icon, using the painter painterOf returns for a fixed id. The
 * icon is 32 dp square below 12 dp of top padding, tinted light gray in the dark theme and dark
 * gray otherwise.
 */
package app.topstories

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda
import theme.isDarkTheme
import ui.painterOf

internal class PlaceholderTextContent(
    arity: Int,
) : Lambda<Unit>(arity), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips the icon while the composer is skipping and the flags mark no change, for example
        // changed 0x2 masked with 0xb gives 0x2.
        if (changed and 0xb == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Icon(
                painterOf(composer, 2131230846),
                "",
                Modifier.padding(top = 12.dp).size(32.dp).aspectRatio(1.0f),
                if (isDarkTheme(composer)) Color.LightGray else Color.DarkGray,
                composer,
                56,
                0
            )
        }
    }
}
