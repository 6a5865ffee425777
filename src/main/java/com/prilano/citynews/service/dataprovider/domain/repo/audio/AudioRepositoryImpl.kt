/*
 * Serves audio data from two sources: the menu and podcasts are read from local DAOs and returned
 * as their Flows, while the feed and episodes come from CityNewsAPIService. The feed call turns
 * every outcome into a Result instead of throwing. Episodes are fetched page by page through the
 * Paging library.
 */
package com.prilano.citynews.service.dataprovider.domain.repo.audio

import com.prilano.citynews.service.dataprovider.utils.logDebug
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.prilano.citynews.service.dataprovider.domain.api.CityNewsAPIService
import com.prilano.citynews.service.dataprovider.domain.db.dao.PodcastDAO
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO
import com.prilano.citynews.service.dataprovider.domain.model.Menu
import com.prilano.citynews.service.dataprovider.domain.model.audio.AudioFeed
import com.prilano.citynews.service.dataprovider.domain.model.audio.Episode
import com.prilano.citynews.service.dataprovider.domain.model.Podcast
import com.prilano.citynews.service.dataprovider.domain.source.EpisodesPagingSource
import com.prilano.citynews.service.dataprovider.utils.Result
import kotlinx.coroutines.flow.Flow

class AudioRepositoryImpl(
    private val regionMenuDAO: RegionMenuDAO,
    private val podcastDAO: PodcastDAO,
    private val cityNewsAPIService: CityNewsAPIService
) : AudioRepository {
    override fun getAudioMenu(menuId: String): Flow<Menu?> {
        return regionMenuDAO.getMenuByMenuId(menuId)
    }


    /**
     * The result is Success only when the HTTP status is in the 2xx range and a body was parsed. A
     * 204 reply with no body goes to the Error branch, and so does a 404. Its message is built
     * from the error body's string form.
     */
    override suspend fun getAudioPageData(url: String): Result<AudioFeed> {
        return try {
            val response = cityNewsAPIService.getAudioFeed(url)
            val result = response.body()
            val error = response.errorBody()
            if (response.raw().isSuccessful && result != null) {
                Result.Success(result)
            } else {
                logDebug { "$error" }
                Result.Error(Throwable(error.toString()))
            }
        } catch (throwable: Throwable) {
            logDebug { throwable.message }
            Result.Error(throwable)
        }
    }

    override fun getEpisodes(url: String): Flow<PagingData<Episode>> {
        // Each page holds 10 episodes and there are no placeholders, so the list grows only as
        // pages load. The factory builds a new EpisodesPagingSource every time Paging asks for
        // one, because a source cannot be reused after it has been invalidated.
        return Pager(
            config = PagingConfig(pageSize = 10, enablePlaceholders = false),
            pagingSourceFactory = { EpisodesPagingSource(cityNewsAPIService, url) }
        ).flow
    }

    override fun getPodcast(): Flow<List<Podcast>> {
        return podcastDAO.getPodcasts()
    }

}
