/*
 * Declares the audio data contract: the audio menu and podcast list come as Flows that keep
 * emitting, the page feed as a single suspend call wrapped in Result, and episodes as a paged Flow
 * driven by a URL.
 */
package com.prilano.citynews.service.dataprovider.domain.repo.audio

import androidx.paging.PagingData
import com.prilano.citynews.service.dataprovider.domain.model.Menu
import com.prilano.citynews.service.dataprovider.domain.model.audio.AudioFeed
import com.prilano.citynews.service.dataprovider.domain.model.audio.Episode
import com.prilano.citynews.service.dataprovider.domain.model.Podcast
import com.prilano.citynews.service.dataprovider.utils.MenuType
import com.prilano.citynews.service.dataprovider.utils.Result
import kotlinx.coroutines.flow.Flow

interface AudioRepository {

    /**
     * The default argument lets callers omit the id and get the menu keyed by MenuType.AUDIO; the
     * Menu is nullable when no stored menu matches.
     */
    fun getAudioMenu(menuId: String = MenuType.AUDIO.menuId): Flow<Menu?>

    suspend fun getAudioPageData(url: String): Result<AudioFeed>

    fun getEpisodes(url: String): Flow<PagingData<Episode>>

    fun getPodcast(): Flow<List<Podcast>>
}
