/*
 * Holds page-level analytics values, with each annotated field tagged by the key in its EventField
 * annotation; the defaults fill in brand, platform, device and layout strings when callers leave
 * them out.
 */
package com.prilano.citynews.service.analytics

import android.os.Build

import tracking.EventField
import tracking.EventData

/**
 * The defaults are computed per instance from selectedRegion in lower case, so "North" gives brand
 * "citynews north"; selectedRegion itself has no EventField annotation.
 */
data class PageInfo(
    val selectedRegion: String,
    @field:EventField(name = "pageName")
    val name: String,
    @field:EventField(name = "sections")
    val section: String? = null,
    @field:EventField(name = "subSection")
    val subSection: String? = null,
    @field:EventField(name = "brand")
    var brand: String = "citynews ${selectedRegion.lowercase()}",
    @field:EventField(name = "pageViewEvent")
    val pageViewEvent: Int = 1,
    @field:EventField(name = "customPlatform")
    val customPlatform: String = "citynews:app",
    @field:EventField(name = "deviceInformation")
    val deviceInformation: String = "${Build.MANUFACTURER} ${Build.MODEL} | ${Build.VERSION.RELEASE} | app_version | na | android:s | na | android",
    @field:EventField(name = "responsiveDesign")
    val responsiveDesign: String = "citynews ${selectedRegion.lowercase()} : ",
): EventData()
