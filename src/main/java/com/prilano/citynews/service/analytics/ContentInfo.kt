/*
 * Content analytics payload whose fields are all read-only, nullable and null by default. Each
 * field is reported under its EventField name, which sits on the backing field.
 */
package com.prilano.citynews.service.analytics

import tracking.EventData
import tracking.EventField

data class ContentInfo(
    @field:EventField(name = "contentName")
    val contentName: String? = null,
    @field:EventField(name = "contentTitle")
    val contentTitle: String? = null,
    @field:EventField(name = "contentType")
    val contentType: String? = null,
    @field:EventField(name = "publishedDate")
    val publishedDate: String? = null,
    @field:EventField(name = "authorName")
    val authorName: String? = null,
    @field:EventField(name = "cMSID")
    val cMSID: String? = null
): EventData()
