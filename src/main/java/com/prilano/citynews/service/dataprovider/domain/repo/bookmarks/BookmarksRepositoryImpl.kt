/*
 * Maps each bookmark operation straight onto BookmarksDao, with no caching. Only the story and
 * video reads add a filter on BookmarkType.
 */
package com.prilano.citynews.service.dataprovider.domain.repo.bookmarks

import com.prilano.citynews.service.dataprovider.domain.db.dao.BookmarksDao
import com.prilano.citynews.service.dataprovider.domain.model.Bookmark
import com.prilano.citynews.service.dataprovider.domain.model.BookmarkType
import kotlinx.coroutines.flow.Flow

class BookmarksRepositoryImpl(private val dao: BookmarksDao) : BookmarksRepository {
    override fun getAllBookmarks(): Flow<List<Bookmark>> {
        return dao.getAllBookmarks()
    }

    override fun getStoryBookmarks(): Flow<List<Bookmark>> {
        // Both STORY and STORY_VIDEO count as stories, so a story that carries a video shows up in
        // this list.
        return dao.getStoryBookmarks(listOf(BookmarkType.STORY, BookmarkType.STORY_VIDEO))
    }

    override fun getVideoBookmarks(): Flow<List<Bookmark>> {
        // This filter matches VIDEO alone, so STORY_VIDEO bookmarks appear under stories and not
        // here.
        return dao.getBookmarksByType(BookmarkType.VIDEO)
    }

    override suspend fun addBookmark(bookmark: Bookmark) {
        dao.addBookmark(bookmark)
    }

    override suspend fun removeBookmark(bookmark: Bookmark) {
        dao.removeBookmark(bookmark)
    }

    /**
     * Lets a caller remove a bookmark while holding only its URL, with no Bookmark object.
     */
    override suspend fun removeBookmark(url: String) {
        dao.removeBookmark(url)
    }

    override suspend fun isBookmarked(url: String): Int {
        return dao.isBookmarked(url)
    }
}
