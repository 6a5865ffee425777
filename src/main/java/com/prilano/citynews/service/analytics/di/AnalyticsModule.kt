/*
 * Hilt module for the singleton component: any AnalyticsManager injection receives the
 * CityNewsAnalyticsManager that Hilt builds, and each AdobeAnalyticsManager request gets a new
 * instance because that provider has no scope.
 */
package com.prilano.citynews.service.analytics.di

import adobe.AdobeAnalyticsManager
import tracking.AnalyticsManager
import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class AnalyticsModule {

    @Provides
    fun provideAnalyticsManager(manager: CityNewsAnalyticsManager): AnalyticsManager {
        return manager
    }

    @Provides
    fun provideAdobeAnalyticsManager(): AdobeAnalyticsManager {
        return AdobeAnalyticsManager()
    }
}
