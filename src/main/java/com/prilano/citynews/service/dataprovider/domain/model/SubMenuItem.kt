/*
 * Maps one snake_case sub-menu JSON object onto Kotlin properties with kotlinx.serialization,
 * keeping each value as delivered, with visible left as a nullable string.
 */
package com.prilano.citynews.service.dataprovider.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default decoding settings, properties without a default must appear in the input, even the
 * nullable visible; only menuTitle, menuNavigationShowIcon and menuNavigationExtra may be omitted,
 * and they then become null.
 */
@Serializable
data class SubMenuItem(
    @SerialName("menu_item_id")
    val menuItemId: Int,

    @SerialName("menu_title")
    val menuTitle: String? = null,

    @SerialName("menu_navigation_category")
    val menuNavigationCategory: String,

    @SerialName("menu_navigation_header")
    val menuNavigationHeader: String,

    @SerialName("menu_navigation_show_url")
    val menuNavigationShowUrl: String,

    @SerialName("menu_navigation_show_icon")
    val menuNavigationShowIcon: String? = null,

    @SerialName("menu_navigation_extra")
    val menuNavigationExtra: String? = null,

    @SerialName("visible")
    val visible: String?
)
