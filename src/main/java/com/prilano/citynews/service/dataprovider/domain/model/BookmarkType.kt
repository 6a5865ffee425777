/*
 * Kinds of saved item that bookmark queries filter by.
 */
package com.prilano.citynews.service.dataprovider.domain.model

enum class BookmarkType {
    STORY, STORY_VIDEO, VIDEO
}
