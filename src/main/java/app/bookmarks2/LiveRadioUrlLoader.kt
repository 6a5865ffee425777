/*
 * Saves the live-radio icon's show URL from the first audio menu value as lastTitle, then passes
 * every menu emission to onAudioMenuChanged.
 */
package app.bookmarks2

import com.prilano.citynews.service.dataprovider.utils.AudioSubMenuType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull

class LiveRadioUrlLoader(
    private val owner: RadioViewModel,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val item = owner.audioMenuFlow.firstOrNull()
        val description = item?.subMenuItems
            ?.firstOrNull { it.menuItemId == AudioSubMenuType.LIVE_RADIO_ICON.menuId }
            ?.menuNavigationShowUrl.orEmpty()
        owner.lastTitle = description
        val audioMenu = owner.audioMenuFlow
        // The URL is read only once, before collecting. collectLatest cancels an unfinished
        // handler when a newer menu arrives.
        audioMenu.collectLatest { menu -> owner.onAudioMenuChanged(menu, description) }
    }

}
