package com.prilano.citynews.service.dataprovider.domain.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Holds the same fields as Bookmark plus displayDate. toBookmarkModel sets displayDate to date,
 * and toBookmark drops it.
 */
data class BookmarkModel(
    val id: String,
    val title: String,
    val url: String,
    val type: BookmarkType,
    val date: String,
    val displayDate: String, //value to be shown in UI
    val thumbnail: String?,
    val category: String? = null,
    val categoryTitle: String? = null,
    val section: String? = null,
    val contentType: String? = null,
    val author: String? = null,
    val pubDateTime: String? = null,
    val pageName: String? = null
) {
    // Observable UI state, true by default; not part of equals/hashCode
    var bookmarked by mutableStateOf(true)
}
