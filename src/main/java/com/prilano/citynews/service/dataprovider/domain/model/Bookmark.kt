/*
 * Room entity for a saved item, keyed by id, so adding an item with an existing id replaces the
 * stored row.
 */
package com.prilano.citynews.service.dataprovider.domain.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The date property is stored in the savedDate column, which the DAO sorts on.
 */
@Entity(tableName = "bookmarks")
data class Bookmark(
    @PrimaryKey val id: String,
    val title: String,
    val url: String,
    val type: BookmarkType,
    @ColumnInfo(name = "savedDate") val date: String,
    val thumbnail: String?,
    val category: String? = null,
    val categoryTitle: String? = null,
    val section: String? = null,
    val contentType: String? = null,
    val author: String? = null,
    val pubDateTime: String? = null,
    val pageName: String? = null
)
