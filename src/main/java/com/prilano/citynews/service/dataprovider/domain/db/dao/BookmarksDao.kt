/*
 * Room queries for the bookmarks table: reads return Flows that re-emit when the table changes,
 * while existence checks and writes are suspend calls keyed by the id primary key.
 */
package com.prilano.citynews.service.dataprovider.domain.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.prilano.citynews.service.dataprovider.domain.model.Bookmark
import com.prilano.citynews.service.dataprovider.domain.model.BookmarkType
import kotlinx.coroutines.flow.Flow

@Dao
interface BookmarksDao {
    @Query("SELECT * FROM bookmarks")
    fun getAllBookmarks(): Flow<List<Bookmark>>

    /**
     * Because savedDate holds text, the newest-first order comes from string comparison.
     */
    @Query(" SELECT * FROM bookmarks WHERE bookmarks.type IN (:types) ORDER BY bookmarks.savedDate DESC")
    fun getStoryBookmarks(types: List<BookmarkType>): Flow<List<Bookmark>>

    /**
     * Yields 1 if a row has this id and 0 otherwise; the argument is matched against id, not url.
     */
    @Query("SELECT EXISTS(SELECT * FROM bookmarks WHERE id = :url)")
    suspend fun isBookmarked(url: String): Int

    @Query("SELECT * FROM bookmarks WHERE bookmarks.type = :type ORDER BY bookmarks.savedDate DESC")
    fun getBookmarksByType(type: BookmarkType): Flow<List<Bookmark>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addBookmark(bookmark: Bookmark)

    @Delete
    suspend fun removeBookmark(bookmark: Bookmark)

    @Query("DELETE FROM bookmarks WHERE id = :url")
    suspend fun removeBookmark(url: String)
}
