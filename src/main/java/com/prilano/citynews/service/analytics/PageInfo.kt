package com.prilano.citynews.service.analytics

import android.os.Build

import tracking.AnalyticsKey
import tracking.Details

/**
 * brand and responsiveDesign defaults come from selectedRegion lowercased: "Toronto" gives
 * "citynews toronto" and "citynews toronto : ". Defaults are computed once at construction, so
 * reassigning brand later leaves responsiveDesign unchanged.
 */
data class PageInfo(
    val selectedRegion: String,
    @field:AnalyticsKey(name = "pageName")
    val name: String,
    @field:AnalyticsKey(name = "sections")
    val section: String? = null,
    @field:AnalyticsKey(name = "subSection")
    val subSection: String? = null,
    @field:AnalyticsKey(name = "brand")
    var brand: String = "citynews ${selectedRegion.lowercase()}",
    @field:AnalyticsKey(name = "pageViewEvent")
    val pageViewEvent: Int = 1,
    @field:AnalyticsKey(name = "customPlatform")
    val customPlatform: String = "citynews:app",
    @field:AnalyticsKey(name = "deviceInformation")
    val deviceInformation: String = "${Build.MANUFACTURER} ${Build.MODEL} | ${Build.VERSION.RELEASE} | app_version | na | android:s | na | android",
    @field:AnalyticsKey(name = "responsiveDesign")
    val responsiveDesign: String = "citynews ${selectedRegion.lowercase()} : ",
) : Details()
