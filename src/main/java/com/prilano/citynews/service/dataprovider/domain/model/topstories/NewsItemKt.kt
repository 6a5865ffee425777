/*
 * Maps a NewsItem to bookmark data, where the content type "video" picks STORY_VIDEO and also
 * switches the bookmark id to the video id.
 */
@file:JvmName("NewsItemKt")

package com.prilano.citynews.service.dataprovider.domain.model.topstories

import com.prilano.citynews.service.dataprovider.domain.model.Bookmark
import com.prilano.citynews.service.dataprovider.domain.model.BookmarkType

/**
 * Only an exact, case-sensitive match on "video" selects STORY_VIDEO.
 */
fun NewsItem.toBookmarkType(): BookmarkType {
    return if (this.attributes.type == "video") BookmarkType.STORY_VIDEO else BookmarkType.STORY
}

/**
 * Without an updated time, the date is the current Unix time in seconds, so 1700000000123 ms gives
 * "1700000000".
 */
fun NewsItem.toBookmark(): Bookmark {
    return Bookmark(
        id = if (toBookmarkType() == BookmarkType.STORY_VIDEO) "${this.attributes.videoId}" else this.attributes.id,
        title = this.title,
        url = this.link.toString(),
        type = toBookmarkType(),
        date = this.attributes.updatedTime ?: "${System.currentTimeMillis() / 1000}",
        thumbnail = this.thumbnail,
        category = this.attributes.category,
        categoryTitle = this.attributes.categoryTitle,
        section = this.attributes.section,
        contentType = this.attributes.type,
        author = this.author,
        pubDateTime = this.pubDateTime,
        pageName = this.attributes.pageName
    )
}
