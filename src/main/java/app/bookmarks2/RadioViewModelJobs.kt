package app.bookmarks2

import com.prilano.citynews.service.dataprovider.utils.AudioSubMenuType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

// The jobs RadioViewModel starts in init; each runs until the scope is cancelled.

/** Keeps the radio bar in step with the player's state and current item. */
fun RadioViewModel.radioCollectJob(scope: CoroutineScope) =
    scope.launch { RadioStateSync(this@radioCollectJob)(this) }

/** A new theme builds the bar's stream again. */
fun RadioViewModel.themeChangeJob(scope: CoroutineScope) =
    scope.launch { themeFlow.collectLatest { RadioStateRefresher(this@themeChangeJob)(this) } }

/** Hands the live stream to the bar after a region change or a started radio, and shows it there. */
fun RadioViewModel.regionChangeCollectJob(scope: CoroutineScope) {
    val liveItem = audioMenuFlow.map { menu -> menu?.subMenuItems?.firstOrNull { it.menuItemId == AudioSubMenuType.FEED_AUDIO.menuId } }
    scope.launch { combine(liveItem, regionChangedFlow, radioBarCloseFlow, ::onSubMenuSelected).collect() }
    scope.launch { MenuStateCollector(this@regionChangeCollectJob)(this) }
}

/** Shows or hides the bar from the sticky-player and close-button settings. */
fun RadioViewModel.radioBarCloseCollected(scope: CoroutineScope) =
    scope.launch { StickyRadioPlayerLauncher(this@radioBarCloseCollected)(this) }

/** Passes each new player state (also from the lock screen and notification) to the bar. */
fun RadioViewModel.lockHandleCollectJob(scope: CoroutineScope) =
    scope.launch { RadioStatePoller(this@lockHandleCollectJob)(this) }

/** Follows the audio menu: the bar's stream and the name of the show on air. */
fun RadioViewModel.audioMenuCollectJob(scope: CoroutineScope) {
    scope.launch { LiveRadioUrlLoader(this@audioMenuCollectJob)(this) }
    scope.launch { OnAirCollectJob(this@audioMenuCollectJob).run(this) }
}
