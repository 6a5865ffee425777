package com.prilano.citynews.service.dataprovider.utils

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.prilano.citynews.service.dataprovider.domain.model.BookmarkType
import com.prilano.citynews.service.dataprovider.domain.model.Post
import com.prilano.citynews.service.dataprovider.domain.model.SubMenuItem
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * In order to enable us to insert menu items and its submenus in on transaction
 * Room needs to convert the object into a primitive type.
 * The converter is a json deserializer and serializer to convert object to string
 *
 * */
@ProvidedTypeConverter
class Converters {

    /**
     * Because this is a provided converter, Room never creates it; an instance must be passed to
     * the database builder.
     */
    @TypeConverter
    fun fromJsonToPosts(json: String): List<Post>? {
        // With the nullable serializer, a null list round-trips as the JSON text null. Malformed
        // JSON throws here.
        return Json.decodeFromString(ListSerializer(Post.serializer()).nullable, json)
    }

    @TypeConverter
    fun fromPostsToJson(objectData: List<Post>?): String? {
        return Json.encodeToString(ListSerializer(Post.serializer()).nullable, objectData)
    }

    @TypeConverter
    fun jsonToSubMenuItem(json : String) : List<SubMenuItem>? {
        return Json.decodeFromString(ListSerializer(SubMenuItem.serializer()).nullable, json)
    }

    @TypeConverter
    fun subMenuItemToJson(objectData: List<SubMenuItem>?): String? {
        return Json.encodeToString(ListSerializer(SubMenuItem.serializer()).nullable, objectData)
    }

    /**
     * Values are stored by constant name, so renaming a BookmarkType constant makes valueOf throw
     * for rows already saved.
     */
    @TypeConverter
    fun fromBookmarkType(bookmarkType: BookmarkType) : String{
        return bookmarkType.name
    }

    @TypeConverter
    fun toBookmarkType(value: String) : BookmarkType {
        return BookmarkType.valueOf(value)
    }


}
