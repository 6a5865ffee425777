package com.prilano.citynews.service

import com.prilano.citynews.DataGraph
import com.prilano.citynews.service.dataprovider.domain.datastore.PreferenceManager
import com.prilano.citynews.service.dataprovider.domain.datastore.breakingNewsKey
import com.prilano.citynews.service.dataprovider.domain.datastore.fontSizeKey
import com.prilano.citynews.service.dataprovider.domain.datastore.keyAppVersion
import com.prilano.citynews.service.dataprovider.domain.datastore.keyBreakingAlerts
import com.prilano.citynews.service.dataprovider.domain.datastore.keyDeepLink
import com.prilano.citynews.service.dataprovider.domain.datastore.keyDeepLinkData
import com.prilano.citynews.service.dataprovider.domain.datastore.keyFirstRun
import com.prilano.citynews.service.dataprovider.domain.datastore.keyRadioBarCloseButton
import com.prilano.citynews.service.dataprovider.domain.datastore.keyRegionChanged
import com.prilano.citynews.service.dataprovider.domain.datastore.keyStickyRadioPlayer
import com.prilano.citynews.service.dataprovider.domain.datastore.keyTrafficAlerts
import com.prilano.citynews.service.dataprovider.domain.datastore.keyWeatherAlerts
import com.prilano.citynews.service.dataprovider.domain.datastore.themeKey
import com.prilano.citynews.service.dataprovider.domain.datastore.topStoriesRegionsKey
import com.prilano.citynews.service.dataprovider.domain.model.Bookmark
import com.prilano.citynews.service.dataprovider.domain.model.BookmarkType
import com.prilano.citynews.service.dataprovider.domain.repo.bookmarks.BookmarksRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BookmarksAndPreferencesTest {
    @get:Rule val graph = DataGraph(RuntimeEnvironment.getApplication())

    private fun bookmark(id: String, type: BookmarkType, date: String) =
        Bookmark(id, "Title $id", "https://news.example/$id", type, date, null)

    @Test
    fun bookmarksAreAddedListedByKindCountedAndRemoved() = runBlocking {
        val bookmarks = BookmarksRepositoryImpl(graph.database.getBookmarksDao())
        bookmarks.addBookmark(bookmark("s1", BookmarkType.STORY, "100"))
        bookmarks.addBookmark(bookmark("s2", BookmarkType.STORY_VIDEO, "300"))
        bookmarks.addBookmark(bookmark("v1", BookmarkType.VIDEO, "200"))

        assertEquals(listOf("s2", "v1", "s1"), bookmarks.getAllBookmarks().first().map { it.id })
        assertEquals(setOf("s1", "s2"), bookmarks.getStoryBookmarks().first().map { it.id }.toSet())
        assertEquals(listOf("v1"), bookmarks.getVideoBookmarks().first().map { it.id })
        assertEquals(1, bookmarks.isBookmarked("https://news.example/v1"))

        bookmarks.removeBookmark("https://news.example/v1")
        bookmarks.removeBookmark(bookmark("s1", BookmarkType.STORY, "100"))
        assertEquals(0, bookmarks.isBookmarked("https://news.example/v1"))
        assertEquals(listOf("s2"), bookmarks.getAllBookmarks().first().map { it.id })
    }

    @Test
    fun eachPreferenceIsWrittenAndReadBackByAnotherManager() = runBlocking {
        val strings = listOf(themeKey, keyDeepLink, keyDeepLinkData, keyAppVersion, breakingNewsKey, fontSizeKey, topStoriesRegionsKey)
        val flags = listOf(keyBreakingAlerts, keyTrafficAlerts, keyWeatherAlerts, keyFirstRun, keyStickyRadioPlayer, keyRadioBarCloseButton, keyRegionChanged)
        strings.forEach { graph.store.putData(it, it.keyName) }
        flags.forEach { graph.store.putData(it, true) }

        val other = PreferenceManager(RuntimeEnvironment.getApplication())
        strings.forEach { assertEquals(it.keyName, other.getData(it, "").first()) }
        flags.forEach { assertEquals(true, other.getData(it, false).first()) }

        other.removeKey(themeKey)
        assertEquals("default", graph.store.getData(themeKey, "default").first())
        other.clearDataStore()
        assertEquals(false, graph.store.getData(keyFirstRun, false).first())
    }
}
