/*
 * Draws a menu entry inside a lazy list as a 5 dp spacer, followed by the menu with 16 dp padding
 * when a menu is present.
 */
package app.audio.player

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.audio.PlaybackRequest
import com.prilano.citynews.service.dataprovider.domain.model.Menu
import components.VSpace
import menu.MenuContent

class MenuItemContent(
    private val menu: Menu?,
    private val actions: LiveBannerData,
    private val selection: PlaybackRequest,
    private val expanded: Boolean,
    private val onClick: () -> Unit,
    private val flags: Int
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        VSpace(Modifier.height(5.dp))
        // With a null menu only the spacer remains, so the item still takes 5 dp of height.
        if (menu != null) {
            MenuContent(menu, actions, selection, expanded, Modifier.padding(16.dp), onClick)
        }
    }
}
