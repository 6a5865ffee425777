/*
 * View model for the audio episode screen. It pages the episodes named by the saved-state entry
 * and turns three values shared by the player's audio controller into a stream of playback states.
 * It also keeps the episode that was last started, which the state mapping reads.
 */
package app.audio.player

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.player.MediaPlayerService
import app.bookmarks2.RadioViewModel
import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore
import com.prilano.citynews.service.dataprovider.domain.model.audio.Episode
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.audio.AudioRepositoryImpl
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

class AudioViewModel2 @Inject constructor(
    repository: AudioRepositoryImpl,
    regionRepository: RegionRepositoryImpl,
    savedState: SavedStateHandle,
    mediaPlayerService: MediaPlayerService,
    appDataStore: AppDataStore,
) : RadioViewModel(
    mediaPlayerService,
    regionRepository,
    appDataStore
) {

    /**
     * Set by MediaPlayLauncher when playback starts. AudioLoadingChecker clears its isPlaying flag
     * when the player's request no longer matches it.
     */
    var currentEpisode: Episode? = null

    /**
     * The !! throws if the saved state has no "episodes" entry. cachedIn keeps loaded pages for
     * the life of viewModelScope, so a new collector does not reload them.
     */
    val episodesFlow = repository
        .getEpisodes(savedState.get<String>("episodes")!!)
        .cachedIn(viewModelScope)

    /**
     * Each new value from any of the three controller flows calls AudioLoadingChecker with the
     * latest of all three. State codes it maps to null are dropped.
     */
    val uiState = combine(
        mediaPlayerService.audioController.indexShared,
        mediaPlayerService.audioController.flagShared,
        mediaPlayerService.audioController.itemShared,
        AudioLoadingChecker(this)
    ).filterNotNull()
}
