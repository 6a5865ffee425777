/*
 * Declares Retrofit GET calls for the master feed, radio schedule and deep link data, each fetched
 * from a caller-supplied @Url and wrapped in Response so HTTP failures are checked, not thrown.
 * getComingUpData parses a JSON array while getOnAirData parses one object.
 */
package com.prilano.citynews.service.dataprovider.domain.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url
import com.prilano.citynews.service.dataprovider.domain.model.DeepLink
import com.prilano.citynews.service.dataprovider.domain.model.MasterFeed
import com.prilano.citynews.service.dataprovider.domain.model.RadioOnAir

interface MasterFeedAPIService {

    @GET
    suspend fun getMasterFeedData(@Url url: String): Response<MasterFeed>

    @GET
    suspend fun getComingUpData(@Url url: String): Response<List<RadioOnAir>>

    @GET
    suspend fun getOnAirData(@Url url: String): Response<RadioOnAir>

    @GET
    suspend fun getDeepLinkData(@Url url: String): Response<DeepLink>

}
