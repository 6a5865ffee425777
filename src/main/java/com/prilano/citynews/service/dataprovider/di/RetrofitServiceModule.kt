/*
 * Builds the network stack for the feed APIs: one OkHttpClient, one Retrofit on top of it with a
 * kotlinx JSON converter, and the two API services created from that Retrofit. Hilt makes each of
 * these once per singleton component. Because provideRetrofit takes the client, provideOkHttp runs
 * first, and both services share the same client, converter and base URL.
 */
package com.prilano.citynews.service.dataprovider.di

import retrofit2.Retrofit
import okhttp3.OkHttpClient
import okhttp3.HttpUrl.Companion.toHttpUrl
import kotlinx.serialization.json.Json
import retrofit2.converter.kotlinx.serialization.asConverterFactory

import com.prilano.citynews.service.dataprovider.domain.api.CityNewsAPIService
import com.prilano.citynews.service.dataprovider.domain.api.MasterFeedAPIService


import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.MediaType.Companion.toMediaType

@InstallIn(SingletonComponent::class)
@Module
class RetrofitServiceModule {
    @Singleton
    @Provides
    fun provideOkHttp(): OkHttpClient {
        // HTTP client with two fixed durations given in seconds
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.retryOnConnectionFailure(true)
        // The setting citynews.feed.host (for example http://127.0.0.1:8080) sends every request to that
        // host: a request for another host goes there under /<that host>/<path>
        System.getProperty("citynews.feed.host")?.toHttpUrl()?.let { feedHost ->
            builder.addInterceptor { chain ->
                val url = chain.request().url
                val sent = if (url.host == feedHost.host && url.port == feedHost.port) url else url.newBuilder()
                    .scheme(feedHost.scheme).host(feedHost.host).port(feedHost.port)
                    .encodedPath("/" + url.host + url.encodedPath).build()
                // Building from the original request keeps its method, headers and body; only the
                // URL changes.
                chain.proceed(chain.request().newBuilder().url(sent).build())
            }
        }
        return builder.build()
    }

    @Singleton
    @Provides
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        // Unknown response fields are skipped, absent nullable fields decode as null, and
        // @JsonNames alternatives are not matched.
        val json = Json {
            ignoreUnknownKeys = true
            explicitNulls = false
            useAlternativeNames = false
        }
        // JSON converter for "application/json" bodies, the given client and the API base URL
        val builder = Retrofit.Builder()
        builder.addConverterFactory(
            json.asConverterFactory("application/json".toMediaType())
        )
        builder.client(okHttpClient)
        // Retrofit requires this base URL to end with "/"; the services' relative paths resolve
        // against it.
        builder.baseUrl("https://www.newsportal.example/")
        return builder.build()
    }

    @Singleton
    @Provides
    fun provideCityNewsAPIService(retrofit: Retrofit): CityNewsAPIService =
        retrofit.create(CityNewsAPIService::class.java)

    @Singleton
    @Provides
    fun provideGlobalAPIService(retrofit: Retrofit): MasterFeedAPIService =
        retrofit.create(MasterFeedAPIService::class.java)
}
