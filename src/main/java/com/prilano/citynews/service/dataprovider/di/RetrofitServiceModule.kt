package com.prilano.citynews.service.dataprovider.di

import Z9.S_2

import I9.C_2
import I9.D_2

import J9.b_2

import P4.m_2

import com.prilano.citynews.service.dataprovider.domain.api.CityNewsAPIService
import com.prilano.citynews.service.dataprovider.domain.api.MasterFeedAPIService

import d2.i_2

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import r6.a_2

@InstallIn(SingletonComponent::class)
@Module
class RetrofitServiceModule {
    /**
     * This is a singleton, so one client instance is shared by every service built below.
     */
    @Singleton
    @Provides
    fun provideOkHttp(): D_2 {
        // HTTP client with two fixed durations given in seconds
        val builder = C_2()
        builder.s = b_2.b(TimeUnit.SECONDS)
        builder.t = b_2.b(TimeUnit.SECONDS)
        builder.f = true
        return D_2(builder)
    }

    /**
     * Takes the singleton client above, so its settings apply to every API call made through these
     * services.
     */
    @Singleton
    @Provides
    fun provideRetrofit(okHttpClient: D_2): S_2 {
        val json = m_2.e {
            c = true
            b = false
            l = false
        }
        // JSON converter for "application/json" bodies, the given client and the API base URL
        val builder = s6.a_2(9)
        builder.t(
            h6.a_2(a_2.k0("application/json"), i_2(json, 8))
        )
        builder.f = okHttpClient
        // Endpoint paths are resolved against this base URL, so keep the trailing "/".
        builder.u("https://www.newsportal.example/")
        return builder.w()
    }

    /**
     * Both API services come from the same singleton instance, so they share the base URL, the
     * converter and the client.
     */
    @Singleton
    @Provides
    fun provideCityNewsAPIService(retrofit: S_2): CityNewsAPIService =
        retrofit.b(CityNewsAPIService::class.java)

    @Singleton
    @Provides
    fun provideGlobalAPIService(retrofit: S_2): MasterFeedAPIService =
        retrofit.b(MasterFeedAPIService::class.java)
}
