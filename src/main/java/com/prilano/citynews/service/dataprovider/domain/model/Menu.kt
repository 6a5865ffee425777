/*
 * Serializable menu entry mapping snake_case JSON keys to an id, a name and nested sub-menu items,
 * all nullable.
 */
package com.prilano.citynews.service.dataprovider.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Menu(
    @SerialName("menu_item_id") val menuItemId : Int?,
    @SerialName("menu_name") val menuName: String?,
    @SerialName("sub_menu_items") val subMenuItems: List<SubMenuItem>?
)
