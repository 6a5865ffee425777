/*
 * Acts as one Provider class for many SingletonComponentImpl bindings: each instance holds the
 * component and an index, and get() switches on that index to build or fetch one object.
 * Dependencies are not passed in. Each branch pulls them by calling get() on other providers held
 * in the component, so asking for index 13 in turn calls the API, DAO and data-store providers at
 * that moment. Results are cast to T without a check, so the index must match the type the caller
 * expects.
 */
package app.di

import adobe.AdobeAnalyticsManager
import app.audio.AudioController
import app.notification.CityNewsNotificationManager
import app.player.MediaPlayerService
import app.remote.AdvertisingIds
import com.prilano.citynews.feature.navigation.di.NavigationModule_ProvidesNavigationManagerFactory
import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager
import com.prilano.citynews.service.analytics.di.AnalyticsModule_ProvideAdobeAnalyticsManagerFactory
import com.prilano.citynews.service.dataprovider.di.DatabaseModule_GetPodcastDaoFactory
import com.prilano.citynews.service.dataprovider.di.DatabaseModule_GetRegionDaoFactory
import com.prilano.citynews.service.dataprovider.di.DatabaseModule_GetRegionMenuDaoFactory
import com.prilano.citynews.service.dataprovider.di.DatabaseModule_ProvideBookmarksDaoFactory
import com.prilano.citynews.service.dataprovider.di.DatabaseModule_ProvideDatabaseFactory
import com.prilano.citynews.service.dataprovider.di.RetrofitServiceModule_ProvideCityNewsAPIServiceFactory
import com.prilano.citynews.service.dataprovider.di.RetrofitServiceModule_ProvideGlobalAPIServiceFactory
import com.prilano.citynews.service.dataprovider.di.RetrofitServiceModule_ProvideOkHttpFactory
import com.prilano.citynews.service.dataprovider.di.RetrofitServiceModule_ProvideRetrofitFactory
import com.prilano.citynews.service.dataprovider.domain.api.CityNewsAPIService
import com.prilano.citynews.service.dataprovider.domain.api.MasterFeedAPIService
import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore
import com.prilano.citynews.service.dataprovider.domain.datastore.PreferenceManager
import com.prilano.citynews.service.dataprovider.domain.db.AppDatabase
import com.prilano.citynews.service.dataprovider.domain.db.dao.PodcastDAO
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionDAO
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO
import com.prilano.citynews.service.dataprovider.domain.repo.WebLinksRepositoryImpl
import com.prilano.citynews.service.dataprovider.domain.repo.regionmaster.RegionMasterRepositoryImpl
import dagger.hilt.android.internal.Contexts
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import dagger.internal.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * component supplies the modules and the sibling providers that the branches read; providerIndex
 * picks the branch and stays fixed for the life of the instance.
 */
class AppServiceFactory<T : Any>(
val component: SingletonComponentImpl,

val providerIndex: Int,
) : Provider<T> {

    /**
     * The casts to T are unchecked because T is erased, so a wrong pairing of index and T surfaces
     * as a ClassCastException where the caller uses the result. Casts to named types such as
     * AdobeAnalyticsManager or Retrofit are checked here, inside get().
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = with(component) {
        // Indexes 0 through 21 each have a branch; any other value throws AssertionError carrying
        // the index.
        when (providerIndex) {
            0 -> {
                // Index 0 resolves the Application from the module's context, then builds
                // CityNewsAnalyticsManager from it, the audioViewModelProvider value, the
                // AdvertisingIds object and the AppDataStore.
                val application = Contexts.getApplication(
                    ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)
                )
                Preconditions.checkNotNull(application)
                CityNewsAnalyticsManager(
                    application, audioViewModelProvider.get() as AdobeAnalyticsManager, AdvertisingIds,
                    appDataStoreProvider.get() as AppDataStore
                ) as T
            }
            1 -> AnalyticsModule_ProvideAdobeAnalyticsManagerFactory.provideAdobeAnalyticsManager(
                analyticsModule
            ) as T
            // This method caches nothing, so each get() for index 2, 3, 13 or 21 runs its
            // constructor again and returns a new object.
            2 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)
                Preconditions.checkNotNull(context)
                PreferenceManager(context) as T
            }
            3 -> CityNewsNotificationManager() as T
            4 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)
                Preconditions.checkNotNull(context)
                // The homeViewModelProvider value must be an AudioController, or this checked cast
                // throws before the service is built.
                MediaPlayerService(
                    context,
                    homeViewModelProvider.get() as AudioController) as T
            }
            // The player's state holder is the AudioController object, under either index.
            5 -> AudioController as T
            6 -> AudioController as T
            // Indexes 7 and 16 both build their service from the Retrofit supplied by
            // regionSettingsProvider.
            7 -> RetrofitServiceModule_ProvideCityNewsAPIServiceFactory.provideCityNewsAPIService(
                retrofitServiceModule,
                regionSettingsProvider.get() as Retrofit
            ) as T
            // Index 8 builds the Retrofit from the OkHttpClient returned by regionMasterProvider,
            // while index 9 builds an OkHttpClient from the module alone.
            8 -> RetrofitServiceModule_ProvideRetrofitFactory.provideRetrofit(
                retrofitServiceModule,
                regionMasterProvider.get() as OkHttpClient
            ) as T
            9 -> RetrofitServiceModule_ProvideOkHttpFactory.provideOkHttp(retrofitServiceModule) as T
            // Indexes 10, 14, 15 and 20 each derive a DAO from the AppDatabase given by
            // moreViewModelProvider, so they share whatever database instance that provider
            // returns.
            10 -> DatabaseModule_GetRegionMenuDaoFactory.getRegionMenuDao(moreViewModelProvider.get() as AppDatabase) as T
            11 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)
                Preconditions.checkNotNull(context)
                // Index 11 creates the database from the application context checked just above.
                DatabaseModule_ProvideDatabaseFactory.provideDatabase(context) as T
            }
            12 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)
                Preconditions.checkNotNull(context)
                NavigationModule_ProvidesNavigationManagerFactory.providesNavigationManager(context) as T
            }
            // Index 13 is the deepest chain here: the repository needs the API service, the region
            // menu, region and podcast DAOs and the data store, each fetched through its own
            // provider at call time.
            13 -> RegionMasterRepositoryImpl(
                cityNewsApiProvider.get() as CityNewsAPIService,
                regionMenuDaoProvider.get() as RegionMenuDAO,
                regionDaoProvider.get() as RegionDAO,
                podcastDaoProvider.get() as PodcastDAO,
                appDataStoreProvider.get() as AppDataStore
            ) as T
            14 -> DatabaseModule_GetRegionDaoFactory.getRegionDao(moreViewModelProvider.get() as AppDatabase) as T
            15 -> DatabaseModule_GetPodcastDaoFactory.getPodcastDao(moreViewModelProvider.get() as AppDatabase) as T
            16 -> RetrofitServiceModule_ProvideGlobalAPIServiceFactory.provideGlobalAPIService(
                retrofitServiceModule,
                regionSettingsProvider.get() as Retrofit
            ) as T
            // 17, 18 and 19 are 4, 5 and 6 under other names: they hand out those bindings, so the
            // app has one player service.
            17 -> bookmarksViewModelProvider.get() as T
            18 -> homeViewModelProvider.get() as T
            19 -> searchViewModelProvider.get() as T
            20 -> DatabaseModule_ProvideBookmarksDaoFactory.provideBookmarksDao(moreViewModelProvider.get() as AppDatabase) as T
            // Index 21 builds the web-links repository on the MasterFeedAPIService from
            // masterFeedApiProvider.
            21 -> WebLinksRepositoryImpl(masterFeedApiProvider.get() as MasterFeedAPIService) as T
            else -> throw AssertionError(providerIndex)
        }
    }
}
