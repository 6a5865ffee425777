/*
 * Pages episodes matching a query out of the API service for the Paging library, using integer
 * page keys that start at 1. Each load wraps the service call in handleApi and turns its Result
 * into a Paging error or page. getRefreshKey picks a key near the anchor after invalidation.
 */
package com.prilano.citynews.service.dataprovider.domain.source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.prilano.citynews.service.dataprovider.domain.api.CityNewsAPIService
import com.prilano.citynews.service.dataprovider.domain.model.audio.Episode
import com.prilano.citynews.service.dataprovider.utils.Result
import com.prilano.citynews.service.dataprovider.utils.handleApi

private const val STARTING_PAGE_INDEX = 1

class EpisodesPagingSource(
    private val apiService: CityNewsAPIService,
    private val query: String,
) : PagingSource<Int, Episode>() {

    /**
     * Takes the page after the closest page's prevKey, or failing that the one before its nextKey.
     */
    override fun getRefreshKey(state: PagingState<Int, Episode>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Episode> {
        val position = params.key ?: STARTING_PAGE_INDEX

        val apiResult = handleApi { apiService.getEpisodes(
            query, position, params.loadSize)}

       return when (apiResult) {
            is Result.Error -> LoadResult.Error(apiResult.exception!!)
            is Result.Success -> {
                val posts = apiResult.data.episodes
                // nextKey grows by loadSize/10 with integer division, so loadSize 20 at key 1
                // gives 3. An empty page ends paging, and key 1 has no previous page.
                return LoadResult.Page(
                    data = posts,
                    prevKey = if (position == STARTING_PAGE_INDEX) null else position - 1,
                    nextKey = if (posts.isEmpty()) null else position + params.loadSize/10
                )
            }
        }
    }
}
