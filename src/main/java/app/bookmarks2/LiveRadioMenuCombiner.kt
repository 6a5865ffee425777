/*
 * Takes the live-radio icon's show URL from the first audio menu value and saves it as lastTitle.
 * It then writes the same radio bar values into both the shared style and the view model's
 * now-playing state.
 */
package app.bookmarks2

import app.audio.AudioType
import app.audio.Image
import app.player.PlaybackState
import com.prilano.citynews.service.dataprovider.domain.model.SubMenuItem
import com.prilano.citynews.service.dataprovider.utils.AudioSubMenuType
import kotlinx.coroutines.flow.firstOrNull
import ui.RadioBarState

/**
 * Combines menu, show name, and player state data
 * into a [RadioBarState].
 */
class LiveRadioMenuCombiner(
    private val viewModel: RadioViewModel,
) {

    suspend fun combine(
        item: SubMenuItem?,
        showName: String,
        playbackState: PlaybackState,
        restore: Boolean,
    ) {
        val menu = viewModel.audioMenuFlow.firstOrNull()
        // A missing menu, a missing live-radio entry or a null URL each give an empty string,
        // which is still stored.
        val showUrl = menu?.subMenuItems
            ?.firstOrNull { it.menuItemId == AudioSubMenuType.LIVE_RADIO_ICON.menuId }
            ?.menuNavigationShowUrl ?: ""
        viewModel.lastTitle = showUrl

        // lastTitle has already been set by this point, even when item is null.
        if (item == null) return
        // While the player is not closed, an update only goes ahead on restore or when the current
        // now-playing state is live.
        if (playbackState != PlaybackState.CLOSED &&
            !restore &&
            viewModel.nowPlayingState.value?.isLive != true
        ) return

        // The label is the live label when the shared item's source is LIVE; otherwise it is that
        // item's session id, or empty when there is no item.
        RadioBarState.style.update(
            showName,
            Image(showUrl, showUrl, showUrl, showUrl),
            if (viewModel.mediaPlayerService.audioController.itemShared.value?.source == AudioType.LIVE)
                viewModel.lastRadioBar.LIVE_LABEL
            else viewModel.mediaPlayerService.audioController.itemShared.value?.sessionId ?: "",
            true,
            playbackState,
        )
        viewModel.nowPlayingState.value = RadioBarState.create(
            showName,
            Image(showUrl, showUrl, showUrl, showUrl),
            if (viewModel.mediaPlayerService.audioController.itemShared.value?.source == AudioType.LIVE)
                viewModel.lastRadioBar.LIVE_LABEL
            else viewModel.mediaPlayerService.audioController.itemShared.value?.sessionId ?: "",
            true,
            playbackState,
        )
    }

}
