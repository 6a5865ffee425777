/*
 * Recomputes the radio bar's visibility whenever audio-menu presence, the sticky-player setting or
 * the close-button setting changes.
 */
package app.bookmarks2

import com.prilano.citynews.service.dataprovider.domain.datastore.keyRadioBarCloseButton
import com.prilano.citynews.service.dataprovider.domain.datastore.keyStickyRadioPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class StickyRadioPlayerLoader(
    private val owner: RadioViewModel,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // A null menu maps to false, so updateRadioBarVisibility receives hasMenu as false.
        val hasAudioMenu = owner.audioMenuFlow.map { menu -> menu != null }
        val dataStore = owner.dataStore
        val stickyRadioPlayer = dataStore.getData(keyStickyRadioPlayer, true)
        val radioBarCloseButton = dataStore.getData(keyRadioBarCloseButton, false)
        // combine waits for a first value from all three flows. collect keeps this call suspended
        // while they stay open.
        combine(
            hasAudioMenu,
            stickyRadioPlayer,
            radioBarCloseButton,
        ) { hasMenu, sticky, showCloseButton ->
            owner.updateRadioBarVisibility(hasMenu, sticky, showCloseButton)
        }.collect()
    }

}
