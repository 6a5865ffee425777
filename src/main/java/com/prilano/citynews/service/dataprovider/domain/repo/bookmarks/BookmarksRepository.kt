/*
 * Defines bookmark access: the reads are Flows that update as bookmarks change, and the writes are
 * suspend calls. A bookmark can be removed either by the object or by its URL alone.
 */
package com.prilano.citynews.service.dataprovider.domain.repo.bookmarks

import com.prilano.citynews.service.dataprovider.domain.model.Bookmark
import kotlinx.coroutines.flow.Flow

interface BookmarksRepository {
    fun getAllBookmarks(): Flow<List<Bookmark>>
    fun getStoryBookmarks(): Flow<List<Bookmark>>
    fun getVideoBookmarks(): Flow<List<Bookmark>>
    suspend fun addBookmark(bookmark: Bookmark)
    suspend fun removeBookmark(bookmark: Bookmark)
    suspend fun removeBookmark(url: String)
    suspend fun isBookmarked(url: String): Int
}
