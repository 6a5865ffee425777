/*
 * Holds a serializable notification payload whose five fields, including isLive, are all nullable
 * strings.
 */
package com.prilano.citynews.service.dataprovider.domain.model.notification

import kotlinx.serialization.Serializable

@Serializable
data class Notification(
    val type: String?,
    val asset: String?,
    val isLive: String?,
    val cmsId: String?,
    val pageName: String?
)
