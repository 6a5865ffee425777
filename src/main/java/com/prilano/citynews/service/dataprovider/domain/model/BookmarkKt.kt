package com.prilano.citynews.service.dataprovider.domain.model

import com.prilano.citynews.service.dataprovider.domain.model.topstories.Attributes
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsItem

// Converts a Bookmark to a BookmarkModel, using the date as display date
fun Bookmark.toBookmarkModel(): BookmarkModel = BookmarkModel(
    id = id, title = title, url = url, type = type, date = date, displayDate = date,
    thumbnail = thumbnail, category = category, categoryTitle = categoryTitle,
    section = section, contentType = contentType, author = author, pubDateTime = pubDateTime,
    pageName = pageName
)

// Converts a BookmarkModel back to a Bookmark
fun BookmarkModel.toBookmark(): Bookmark = Bookmark(
    id = id, title = title, url = url, type = type, date = date,
    thumbnail = thumbnail, category = category, categoryTitle = categoryTitle,
    section = section, contentType = contentType, author = author, pubDateTime = pubDateTime,
    pageName = pageName
)

// Converts a BookmarkModel to a NewsItem carrying its bookmarked state
fun BookmarkModel.toNewsItem(): NewsItem {
    // categoryTitle is passed by position, so this depends on it being the second Attributes
    // parameter.
    return NewsItem(
        attributes = Attributes(
            category = category,
            categoryTitle,
            id = id,
            section = section,
            type = contentType,
            pageName = pageName
        ).apply {
            // The saved date becomes the item's updatedTime.
            updatedTime = this@toNewsItem.date
        },
        link = url,
        title = title,
        author = author,
        pubDateTime = pubDateTime
    ).apply {
        // isBookmarked is not a constructor property, so it is copied after construction.
        // displayDate is not carried over.
        this.isBookmarked = this@toNewsItem.bookmarked
    }
}
