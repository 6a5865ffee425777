/*
 * Maps each repository interface to its Impl class for Hilt in the singleton component. Each
 * method is abstract with no body, so Hilt generates the delegation and each Impl must itself be
 * injectable. Binding an interface a second time in the same component fails at build time.
 * Because every binding carries @Singleton, all injections of an interface share one Impl
 * instance.
 */
package com.prilano.citynews.service.dataprovider.di

import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepository
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.WebLinksRepository
import com.prilano.citynews.service.dataprovider.domain.repo.WebLinksRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.audio.AudioRepository
import com.prilano.citynews.service.dataprovider.domain.repo.audio.AudioRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.bookmarks.BookmarksRepository
import com.prilano.citynews.service.dataprovider.domain.repo.bookmarks.BookmarksRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.more.MoreRepository
import com.prilano.citynews.service.dataprovider.domain.repo.more.MoreRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.regionmaster.RegionMasterRepository
import com.prilano.citynews.service.dataprovider.domain.repo.regionmaster.RegionMasterRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.settings.SettingsRepository
import com.prilano.citynews.service.dataprovider.domain.repo.settings.SettingsRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.topstories.TopStoriesRepository
import com.prilano.citynews.service.dataprovider.domain.repo.topstories.TopStoriesRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.traffic.TrafficRepository
import com.prilano.citynews.service.dataprovider.domain.repo.traffic.TrafficRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.video.VideoRepository
import com.prilano.citynews.service.dataprovider.domain.repo.video.VideoRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.weather.WeatherRepository
import com.prilano.citynews.service.dataprovider.domain.repo.weather.WeatherRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
abstract class RepositoryModule {
    /**
     * The scope sits on the binding: if AudioRepositoryImpl is unscoped, asking for it directly
     * yields a separate object from the one behind AudioRepository.
     */
    @Singleton
    @Binds
    abstract fun provideAudioRepository(audioRepositoryImpl: AudioRepositoryImpl): AudioRepository

    @Singleton
    @Binds
    abstract fun provideMoreRepository(moreRepositoryImpl: MoreRepositoryImpl): MoreRepository

    @Singleton
    @Binds
    abstract fun provideSettingsRepository(settingsRepositoryImpl: SettingsRepositoryImpl): SettingsRepository

    /**
     * To replace an implementation, change only the parameter type here; the new class must still
     * implement TrafficRepository, or the module does not compile.
     */
    @Singleton
    @Binds
    abstract fun provideTrafficRepository(trafficRepositoryImpl: TrafficRepositoryImpl): TrafficRepository

    @Singleton
    @Binds
    abstract fun provideWeatherRepository(weatherRepositoryImpl: WeatherRepositoryImpl): WeatherRepository

    @Singleton
    @Binds
    abstract fun provideWebLinksRepository(webLinksRepositoryImpl: WebLinksRepositoryImpl): WebLinksRepository

    /**
     * Hilt matches bindings by return type, not by method name, so renaming these methods changes
     * nothing for callers.
     */
    @Singleton
    @Binds
    abstract fun provideBookmarksRepository(bookmarksRepositoryImpl: BookmarksRepositoryImpl): BookmarksRepository

    @Singleton
    @Binds
    abstract fun provideTopStoriesRepository(topStoriesRepositoryImpl: TopStoriesRepositoryImpl): TopStoriesRepository

    @Singleton
    @Binds
    abstract fun provideRegionRepository(regionRepositoryImpl: RegionRepositoryImpl): RegionRepository

    /**
     * RegionMasterRepository and RegionRepository are separate bindings with separate instances,
     * even if one Impl depends on the other.
     */
    @Singleton
    @Binds
    abstract fun provideRegionMasterRepository(regionMasterRepositoryImpl: RegionMasterRepositoryImpl): RegionMasterRepository

    @Singleton
    @Binds
    abstract fun provideVideoRepository(videoRepositoryImpl: VideoRepositoryImpl): VideoRepository
}
