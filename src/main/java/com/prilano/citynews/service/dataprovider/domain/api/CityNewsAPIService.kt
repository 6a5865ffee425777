/*
 * Declares Retrofit GET endpoints for the app's regional content feeds, each taking the full
 * request address through @Url instead of a fixed path. Every call is a suspend function returning
 * a Retrofit Response, so an HTTP error status comes back as a value the caller checks with
 * isSuccessful rather than as a thrown exception. The declared body type decides which model the
 * converter builds.
 */
package com.prilano.citynews.service.dataprovider.domain.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url
import com.prilano.citynews.service.dataprovider.domain.model.RegionMasterFeed
import com.prilano.citynews.service.dataprovider.domain.model.audio.AudioFeed
import com.prilano.citynews.service.dataprovider.domain.model.audio.EpisodesFeed
import com.prilano.citynews.service.dataprovider.domain.model.more.ContestInfo
import com.prilano.citynews.service.dataprovider.domain.model.more.GasPrices
import com.prilano.citynews.service.dataprovider.domain.model.topstories.BreakingNews
import com.prilano.citynews.service.dataprovider.domain.model.topstories.News
import com.prilano.citynews.service.dataprovider.domain.model.traffic.TrafficFeed
import com.prilano.citynews.service.dataprovider.domain.model.video.VideosFeedResponse
import com.prilano.citynews.service.dataprovider.domain.model.video.livestream.LiveStreamSchedule
import com.prilano.citynews.service.dataprovider.domain.model.weather.Weather

interface CityNewsAPIService {

    @GET
    suspend fun getRegionMasterFeedData(@Url url: String): Response<RegionMasterFeed>

    @GET
    suspend fun getNews(@Url url: String): Response<News>

    @GET
    suspend fun getBreakingNews(@Url url: String): Response<BreakingNews>

    @GET
    suspend fun getWeather(@Url url: String): Response<Weather>

    @GET
    suspend fun getTrafficFeed(@Url url: String): Response<TrafficFeed>

    @GET
    suspend fun getVideosFeed(@Url url: String): Response<VideosFeedResponse>

    @GET
    suspend fun getAudioFeed(@Url url: String): Response<AudioFeed>

    /**
     * Retrofit adds page and count to the given URL as the query parameters paged and count, so
     * url /feed with page 2 and count 10 requests /feed?paged=2&count=10.
     */
    @GET
    suspend fun getEpisodes(@Url url: String, @Query("paged") page: Int, @Query("count") count: Int): Response<EpisodesFeed>

    @GET
    suspend fun getLiveStreamSchedule(@Url url: String): Response<LiveStreamSchedule>

    @GET
    suspend fun getGasPriceFeed(@Url url: String): Response<GasPrices>

    @GET
    suspend fun getContestPriceFeed(@Url url: String): Response<ContestInfo>

}
