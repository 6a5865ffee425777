/*
 * Builds one view model per get(), chosen by the numeric id fixed at construction;
 * ViewModelComponentImpl2 holds one instance per id from 0 to 18 and hands them out through its
 * view model map. Nothing is cached here, so each get() returns a new view model with new
 * repositories, while the services, DAOs and data store come from the singleton component's cached
 * providers and are shared by all. An id outside 0 to 18 is accepted by the constructor and fails
 * only when get() is called.
 */
package app.di;

import app.audio.player.AudioViewModel2;
import app.audio.player.AudioViewModel;
import app.contest.ui.MoreViewModel;
import app.menu.SettingsViewModel;
import app.menu.LocalRegionViewModel;
import app.menu.RegionSettingsViewModel;
import app.menu.AlertsViewModel;
import app.region.AlertPreferencesViewModel;
import app.region.SplashViewModel;
import app.region.RegionViewModel;
import app.topstories.TopStoriesViewModel;
import app.ads.VideoViewModel;
import app.weather.WeatherViewModel;
import app.bookmarks2.BookmarkViewModel;
import app.main.MainViewModel;
import app.bookmarks.BookmarksViewModel;
import traffic.TrafficViewModel;
import app.remote.AdvertisingIds;
import app.player.MediaPlayerService;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager;
import com.prilano.citynews.service.dataprovider.domain.api.CityNewsAPIService;
import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore;
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionDAO;
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO;
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl;
import com.prilano.citynews.service.dataprovider.domain.repo.audio.AudioRepositoryImpl;
import com.prilano.citynews.service.dataprovider.domain.repo.bookmarks.BookmarksRepositoryImpl;
import com.prilano.citynews.service.dataprovider.domain.repo.more.MoreRepositoryImpl;
import com.prilano.citynews.service.dataprovider.domain.repo.regionmaster.RegionMasterRepository;
import com.prilano.citynews.service.dataprovider.domain.repo.settings.SettingsRepositoryImpl;
import com.prilano.citynews.service.dataprovider.domain.repo.topstories.TopStoriesRepositoryImpl;
import com.prilano.citynews.service.dataprovider.domain.repo.traffic.TrafficRepositoryImpl;
import com.prilano.citynews.service.dataprovider.domain.repo.video.VideoRepositoryImpl;
import com.prilano.citynews.service.dataprovider.domain.repo.weather.WeatherRepositoryImpl;
import com.prilano.citynews.feature.navigation.NavigationManager;
import com.prilano.feature.videoplayer.VideoPlayerViewModel;

import dagger.Lazy;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SwitchingProvider implements Provider {
    /**
     * Source of all shared dependencies; ViewModelComponentImpl2 passes the same object here and
     * into its own singletonImpl.
     */
    public final SingletonComponentImpl singletonImpl;
    /**
     * Only case 4 reads its savedStateOwner and case 10 its singletonImpl; the owning component
     * sets savedStateOwner before making any provider.
     */
    public final ViewModelComponentImpl2 viewModelComponentImpl;
    /**
     * Valid from 0 to 18; any other value reaches the default branch.
     */
    public final int id;

    /**
     * Stores its arguments without checks, so a bad id or null component shows up only in get().
     */
    public SwitchingProvider(SingletonComponentImpl singletonImpl, ViewModelComponentImpl2 viewModelComponentImpl, int id) {
        this.singletonImpl = singletonImpl;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
    }

    /**
     * Creates the view model selected by {@link #id}.
     */
    @Override
    public final Object get() {
        ViewModelComponentImpl2 vmci = this.viewModelComponentImpl;
        SingletonComponentImpl si = this.singletonImpl;
        // Adding a view model means a new case here, a new provider in ViewModelComponentImpl2 and
        // a matching key in both view model key maps.
        int id = this.id;
        // Only the id decides what is built, not the field name holding this provider in
        // ViewModelComponentImpl2. Id 0, held as pageMenuFactory, builds AlertPreferencesViewModel.
        switch (id) {
            // AlertPreferencesViewModel: the NavigationManager and AppDataStore are cached
            // singletons, while topStoriesProvider is unwrapped, so its RegionMasterRepository
            // comes from a fresh get() on each build.
            case 0: {
                NavigationManager regionSupport = (NavigationManager) si.localNewsProvider.get();
                AppDataStore store = (AppDataStore) si.appDataStoreProvider.get();
                RegionMasterRepository regionMaster = (RegionMasterRepository) si.topStoriesProvider.get();
                // Arguments follow lookup order here; other cases reorder them, so match by type
                // when editing.
                return new AlertPreferencesViewModel(regionSupport, store, regionMaster);
            }

            // AudioViewModel: new audio and region repositories plus the cached analytics manager,
            // player and data store.
            case 1: {
                // Each create method call returns a new repository; this case makes two, both over
                // the shared RegionMenuDAO.
                AudioRepositoryImpl audio = SingletonComponentImpl.createAudioRepository(si);
                CityNewsAnalyticsManager analytics = (CityNewsAnalyticsManager) si.analyticsManagerProvider.get();
                RegionRepositoryImpl region = SingletonComponentImpl.createRegionRepository(si);
                MediaPlayerService player = (MediaPlayerService) si.mediaPlayerServiceProvider.get();
                AppDataStore store = (AppDataStore) si.appDataStoreProvider.get();
                // Every case that needs AdvertisingIds gets the one object.
                AdvertisingIds advertisingIds = AdvertisingIds.INSTANCE;
                return new AudioViewModel(audio, analytics, region, player, store, advertisingIds);
            }

            // BookmarksViewModel, the first case that needs the Application as well as
            // repositories.
            case 2: {
                BookmarksRepositoryImpl bookmarks = SingletonComponentImpl.createBookmarksRepository(si);
                CityNewsAnalyticsManager analytics = (CityNewsAnalyticsManager) si.analyticsManagerProvider.get();
                // The Application is taken from the context module's field and passed through
                // Preconditions.checkNotNull before the view model receives it; cases 13, 16 and 18 do
                // the same.
                Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(si.applicationContextModule));
                // checkNotNull throws NullPointerException when the Application is null, so the
                // build stops here instead of inside the view model.
                Preconditions.checkNotNull(application);
                RegionRepositoryImpl region = SingletonComponentImpl.createRegionRepository(si);
                AdvertisingIds advertisingIds = AdvertisingIds.INSTANCE;
                return new BookmarksViewModel(bookmarks, analytics, application, region, advertisingIds);
            }

            // RegionSettingsViewModel receives both a new RegionRepositoryImpl and a freshly
            // fetched RegionMasterRepository.
            case 3: {
                RegionRepositoryImpl region = SingletonComponentImpl.createRegionRepository(si);
                RegionMasterRepository regionMaster = (RegionMasterRepository) si.topStoriesProvider.get();
                NavigationManager regionSupport = (NavigationManager) si.localNewsProvider.get();
                CityNewsAnalyticsManager analytics = (CityNewsAnalyticsManager) si.analyticsManagerProvider.get();
                AppDataStore store = (AppDataStore) si.appDataStoreProvider.get();
                return new RegionSettingsViewModel(region, regionMaster, regionSupport, analytics, store);
            }

            // AudioViewModel2: the same two repositories as case 1 plus the SavedStateHandle, but
            // no analytics manager.
            case 4: {
                AudioRepositoryImpl audio = SingletonComponentImpl.createAudioRepository(si);
                RegionRepositoryImpl region = SingletonComponentImpl.createRegionRepository(si);
                // Only this case uses the view model component's SavedStateHandle, so
                // AudioViewModel2 is tied to the component that owns this provider.
                SavedStateHandle savedState = vmci.savedStateOwner;
                MediaPlayerService player = (MediaPlayerService) si.mediaPlayerServiceProvider.get();
                AppDataStore store = (AppDataStore) si.appDataStoreProvider.get();
                return new AudioViewModel2(audio, region, savedState, player, store);
            }

            // Fully qualified below because app.menu.SettingsViewModel is imported under the same
            // simple name for case 10.
            case 5: {
                AppDataStore store = (AppDataStore) si.appDataStoreProvider.get();
                CityNewsAnalyticsManager analytics = (CityNewsAnalyticsManager) si.analyticsManagerProvider.get();
                RegionRepositoryImpl region = SingletonComponentImpl.createRegionRepository(si);
                // Argument order differs from lookup order: the font-size SettingsViewModel takes analytics before
                // store.
                return new app.bookmarks2.SettingsViewModel(analytics, store, region);
            }

            // MainViewModel receives two dependencies as Lazy, so neither the region-select
            // binding nor the video player view model is built until it calls get() on them.
            case 6: {
                RegionRepositoryImpl region = SingletonComponentImpl.createRegionRepository(si);
                AppDataStore store = (AppDataStore) si.appDataStoreProvider.get();
                MediaPlayerService player = (MediaPlayerService) si.mediaPlayerServiceProvider.get();
                CityNewsAnalyticsManager analytics = (CityNewsAnalyticsManager) si.analyticsManagerProvider.get();
                // regionSelectProvider is passed on without calling get(). DoubleCheck.lazy reuses a
                // provider that is already a DoubleCheck as is; anything else is wrapped in a new
                // one. It throws NullPointerException if the field is null.
                Provider regionSelect = si.regionSelectProvider;
                Lazy lazyRegionSelect = DoubleCheck.lazy(regionSelect);
                // Typed as AppServiceFactory because the field holds the unwrapped factory for id
                // 21.
                AppServiceFactory videoPlayer = si.videoPlayerViewModelProvider;
                // videoPlayerViewModelProvider builds anew on each get(), so it is always wrapped in
                // a new DoubleCheck.
                Lazy lazyVideoPlayer = DoubleCheck.lazy(videoPlayer);
                // Argument order: region, store, player, analytics, then the two Lazy values.
                return new MainViewModel(region, store, player, analytics, lazyRegionSelect, lazyVideoPlayer);
            }

            // MoreViewModel: MoreRepositoryImpl is built inline from the cached API service and
            // DAO instead of through a create method, so it too is new per view model.
            case 7: {
                CityNewsAPIService service = (CityNewsAPIService) si.cityNewsApiProvider.get();
                RegionMenuDAO dao = (RegionMenuDAO) si.regionMenuDaoProvider.get();
                MoreRepositoryImpl more = new MoreRepositoryImpl(service, dao);
                RegionRepositoryImpl region = SingletonComponentImpl.createRegionRepository(si);
                CityNewsAnalyticsManager analytics = (CityNewsAnalyticsManager) si.analyticsManagerProvider.get();
                AdvertisingIds advertisingIds = AdvertisingIds.INSTANCE;
                MediaPlayerService player = (MediaPlayerService) si.mediaPlayerServiceProvider.get();
                AppDataStore store = (AppDataStore) si.appDataStoreProvider.get();
                return new MoreViewModel(more, region, analytics, advertisingIds, player, store);
            }

            // LocalRegionViewModel; lookups run store, analytics, region, but the constructor
            // takes analytics, store, region.
            case 8: {
                AppDataStore store = (AppDataStore) si.appDataStoreProvider.get();
                CityNewsAnalyticsManager analytics = (CityNewsAnalyticsManager) si.analyticsManagerProvider.get();
                RegionRepositoryImpl region = SingletonComponentImpl.createRegionRepository(si);
                return new LocalRegionViewModel(analytics, store, region);
            }

            // RegionViewModel needs only a new region repository.
            case 9: {
                RegionRepositoryImpl region = SingletonComponentImpl.createRegionRepository(si);
                return new RegionViewModel(region);
            }

            // app.menu.SettingsViewModel, with SettingsRepositoryImpl built inline.
            case 10: {
                RegionRepositoryImpl region = SingletonComponentImpl.createRegionRepository(si);
                // Reached through vmci.singletonImpl instead of si; both come from the same
                // constructor argument in ViewModelComponentImpl2, so this is the same cached DAO.
                RegionMenuDAO dao = (RegionMenuDAO) vmci.singletonImpl.regionMenuDaoProvider.get();
                SettingsRepositoryImpl settings = new SettingsRepositoryImpl(dao);
                AppDataStore store = (AppDataStore) si.appDataStoreProvider.get();
                CityNewsAnalyticsManager analytics = (CityNewsAnalyticsManager) si.analyticsManagerProvider.get();
                return new SettingsViewModel(region, settings, store, analytics);
            }

            // BookmarkViewModel takes bookmarks, analytics and region only.
            case 11: {
                BookmarksRepositoryImpl bookmarks = SingletonComponentImpl.createBookmarksRepository(si);
                CityNewsAnalyticsManager analytics = (CityNewsAnalyticsManager) si.analyticsManagerProvider.get();
                RegionRepositoryImpl region = SingletonComponentImpl.createRegionRepository(si);
                return new BookmarkViewModel(bookmarks, analytics, region);
            }

            // AlertsViewModel takes analytics, store and region in that order.
            case 12: {
                RegionRepositoryImpl region = SingletonComponentImpl.createRegionRepository(si);
                CityNewsAnalyticsManager analytics = (CityNewsAnalyticsManager) si.analyticsManagerProvider.get();
                AppDataStore store = (AppDataStore) si.appDataStoreProvider.get();
                return new AlertsViewModel(analytics, store, region);
            }

            // TopStoriesViewModel, the largest case: one get() here builds five new repositories
            // (top stories, video, bookmarks, region and audio).
            case 13: {
                CityNewsAPIService service = (CityNewsAPIService) si.cityNewsApiProvider.get();
                RegionMenuDAO dao = (RegionMenuDAO) si.regionMenuDaoProvider.get();
                TopStoriesRepositoryImpl topStories = new TopStoriesRepositoryImpl(service, dao);
                // A second get() on the same cached providers returns the same service and DAO as
                // above, so both repositories share them.
                CityNewsAPIService videoService = (CityNewsAPIService) si.cityNewsApiProvider.get();
                RegionMenuDAO videoDao = (RegionMenuDAO) si.regionMenuDaoProvider.get();
                VideoRepositoryImpl video = new VideoRepositoryImpl(videoService, videoDao);
                Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(si.applicationContextModule));
                Preconditions.checkNotNull(application);
                AppDataStore store = (AppDataStore) si.appDataStoreProvider.get();
                BookmarksRepositoryImpl bookmarks = SingletonComponentImpl.createBookmarksRepository(si);
                CityNewsAnalyticsManager analytics = (CityNewsAnalyticsManager) si.analyticsManagerProvider.get();
                RegionRepositoryImpl region = SingletonComponentImpl.createRegionRepository(si);
                AdvertisingIds advertisingIds = AdvertisingIds.INSTANCE;
                AudioRepositoryImpl audio = SingletonComponentImpl.createAudioRepository(si);
                MediaPlayerService player = (MediaPlayerService) si.mediaPlayerServiceProvider.get();
                return new TopStoriesViewModel(topStories, video, application, store, bookmarks, analytics, region,
                        advertisingIds, audio, player);
            }

            // TrafficViewModel, with TrafficRepositoryImpl built inline plus new audio and region
            // repositories.
            case 14: {
                CityNewsAPIService service = (CityNewsAPIService) si.cityNewsApiProvider.get();
                RegionMenuDAO dao = (RegionMenuDAO) si.regionMenuDaoProvider.get();
                TrafficRepositoryImpl traffic = new TrafficRepositoryImpl(service, dao);
                AudioRepositoryImpl audio = SingletonComponentImpl.createAudioRepository(si);
                CityNewsAnalyticsManager analytics = (CityNewsAnalyticsManager) si.analyticsManagerProvider.get();
                RegionRepositoryImpl region = SingletonComponentImpl.createRegionRepository(si);
                MediaPlayerService player = (MediaPlayerService) si.mediaPlayerServiceProvider.get();
                AdvertisingIds advertisingIds = AdvertisingIds.INSTANCE;
                AppDataStore store = (AppDataStore) si.appDataStoreProvider.get();
                return new TrafficViewModel(traffic, audio, analytics, region, player, advertisingIds, store);
            }

            // VideoPlayerViewModel needs only the cached RegionDAO. Its key in
            // ActivityComponentImpl's map carries a value from its key module instead of true.
            case 15: {
                RegionDAO dao = (RegionDAO) si.regionDaoProvider.get();
                return new VideoPlayerViewModel(dao);
            }

            // VideoViewModel: the same inputs as case 13 without the top stories and audio
            // repositories.
            case 16: {
                CityNewsAPIService service = (CityNewsAPIService) si.cityNewsApiProvider.get();
                RegionMenuDAO dao = (RegionMenuDAO) si.regionMenuDaoProvider.get();
                VideoRepositoryImpl video = new VideoRepositoryImpl(service, dao);
                Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(si.applicationContextModule));
                Preconditions.checkNotNull(application);
                BookmarksRepositoryImpl bookmarks = SingletonComponentImpl.createBookmarksRepository(si);
                CityNewsAnalyticsManager analytics = (CityNewsAnalyticsManager) si.analyticsManagerProvider.get();
                RegionRepositoryImpl region = SingletonComponentImpl.createRegionRepository(si);
                AdvertisingIds advertisingIds = AdvertisingIds.INSTANCE;
                MediaPlayerService player = (MediaPlayerService) si.mediaPlayerServiceProvider.get();
                AppDataStore store = (AppDataStore) si.appDataStoreProvider.get();
                return new VideoViewModel(video, application, bookmarks, analytics, region, advertisingIds, player,
                        store);
            }

            // WeatherViewModel, with WeatherRepositoryImpl built inline; it takes no player or
            // data store.
            case 17: {
                CityNewsAPIService service = (CityNewsAPIService) si.cityNewsApiProvider.get();
                RegionMenuDAO dao = (RegionMenuDAO) si.regionMenuDaoProvider.get();
                WeatherRepositoryImpl weather = new WeatherRepositoryImpl(service, dao);
                RegionRepositoryImpl region = SingletonComponentImpl.createRegionRepository(si);
                CityNewsAnalyticsManager analytics = (CityNewsAnalyticsManager) si.analyticsManagerProvider.get();
                AdvertisingIds advertisingIds = AdvertisingIds.INSTANCE;
                return new WeatherViewModel(weather, region, analytics, advertisingIds);
            }

            // SplashViewModel: the Application is checked first, and the region-master binding is
            // passed on only as a Lazy.
            case 18: {
                Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(si.applicationContextModule));
                Preconditions.checkNotNull(application);
                RegionRepositoryImpl region = SingletonComponentImpl.createRegionRepository(si);
                AppServiceFactory regionMaster = si.topStoriesProvider;
                // Unlike case 0, topStoriesProvider is not resolved here; it is wrapped in a new
                // DoubleCheck and passed on.
                Lazy lazyRegionMaster = DoubleCheck.lazy(regionMaster);
                AppDataStore store = (AppDataStore) si.appDataStoreProvider.get();
                NavigationManager regionSupport = (NavigationManager) si.localNewsProvider.get();
                AdvertisingIds advertisingIds = AdvertisingIds.INSTANCE;
                return new SplashViewModel(application, region, lazyRegionMaster, store, regionSupport,
                        advertisingIds);
            }

            // Any id outside 0 to 18 ends here; for example a provider made with id 19 throws
            // AssertionError(19) on each get().
            default:
                throw new AssertionError(id);
        }
    }
}
