package app.di;

import app.async.HashUtil;

import com.prilano.citynews.service.analytics.di.AnalyticsModule;
import com.prilano.citynews.service.dataprovider.di.RetrofitServiceModule;
import com.prilano.citynews.service.dataprovider.domain.api.CityNewsAPIService;
import com.prilano.citynews.service.dataprovider.domain.api.MasterFeedAPIService;
import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore;
import com.prilano.citynews.service.dataprovider.domain.db.dao.BookmarksDao;
import com.prilano.citynews.service.dataprovider.domain.db.dao.PodcastDAO;
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionDAO;
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionMenuDAO;
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl;
import com.prilano.citynews.service.dataprovider.domain.repo.audio.AudioRepositoryImpl;
import com.prilano.citynews.service.dataprovider.domain.repo.bookmarks.BookmarksRepositoryImpl;

import app.newsfeed.ui.NewsAppInjector;
import app.newsfeed.ui.NewsServiceInjector;

/**
 * Application-wide component; holds the modules passed in and one provider per binding, all fixed
 * at construction.
 */
public final class SingletonComponentImpl
        implements
        LiveStreamContent,
        NewsAppInjector,
        NewsServiceInjector,
        a8.a_2,
        dagger.hilt.android.internal.managers.c_2,
        e8.a_2
{
    public final SingletonComponentImpl self = this;
    public final J0.b_2 applicationContextModule;

    public final AnalyticsModule analyticsModule;

    public final RetrofitServiceModule retrofitServiceModule;

    public final f8.c_2 audioViewModelProvider;

    public final f8.c_2 appDataStoreProvider;

    public final f8.c_2 analyticsManagerProvider;

    public final f8.c_2 regionSelectProvider;

    public final f8.c_2 homeViewModelProvider;

    public final f8.c_2 searchViewModelProvider;

    public final f8.c_2 bookmarksViewModelProvider;

    public final f8.c_2 regionMasterProvider;

    public final f8.c_2 regionSettingsProvider;

    public final f8.c_2 cityNewsApiProvider;

    public final f8.c_2 moreViewModelProvider;

    public final f8.c_2 regionMenuDaoProvider;

    public final f8.c_2 localNewsProvider;

    public final f8.c_2 regionDaoProvider;

    public final f8.c_2 podcastDaoProvider;

    public final AppServiceFactory topStoriesProvider;

    public final f8.c_2 masterFeedApiProvider;

    public final f8.c_2 liveBlogProvider;

    public final f8.c_2 videoViewModelProvider;

    public final f8.c_2 mediaPlayerServiceProvider;

    public final f8.c_2 bookmarksDaoProvider;

    public final AppServiceFactory videoPlayerViewModelProvider;

    /**
     * Provides a new instance of this class
     */
    public SingletonComponentImpl(
            AnalyticsModule analyticsModule,
            J0.b_2 applicationContextModule,
            RetrofitServiceModule retrofitServiceModule
    ) {
        // Modules are assigned first, so they are already set when the providers below are created
        // with this component.
        this.applicationContextModule = applicationContextModule;

        this.analyticsModule = analyticsModule;

        this.retrofitServiceModule = retrofitServiceModule;

        // Each provider pairs this component with a numeric id. Ids 0 to 21 each occur exactly
        // once, with 13 and 21 built as AppServiceFactory instead of through HashUtil. Field order
        // and id order differ, so match a field to its binding by id, not by position.
        audioViewModelProvider = HashUtil.provider(this, 1);
        appDataStoreProvider = HashUtil.provider(this, 2);
        analyticsManagerProvider = HashUtil.provider(this, 0);
        regionSelectProvider = HashUtil.provider(this, 3);
        homeViewModelProvider = HashUtil.provider(this, 5);
        searchViewModelProvider = HashUtil.provider(this, 6);
        bookmarksViewModelProvider = HashUtil.provider(this, 4);
        regionMasterProvider = HashUtil.provider(this, 9);
        regionSettingsProvider = HashUtil.provider(this, 8);
        cityNewsApiProvider = HashUtil.provider(this, 7);
        moreViewModelProvider = HashUtil.provider(this, 11);
        regionMenuDaoProvider = HashUtil.provider(this, 10);
        localNewsProvider = HashUtil.provider(this, 12);
        regionDaoProvider = HashUtil.provider(this, 14);
        podcastDaoProvider = HashUtil.provider(this, 15);
        topStoriesProvider = new AppServiceFactory(this, 13);
        masterFeedApiProvider = HashUtil.provider(this, 16);
        liveBlogProvider = HashUtil.provider(this, 18);
        videoViewModelProvider = HashUtil.provider(this, 19);
        mediaPlayerServiceProvider = HashUtil.provider(this, 17);
        bookmarksDaoProvider = HashUtil.provider(this, 20);
        videoPlayerViewModelProvider = new AppServiceFactory(this, 21);
    }

    /**
     * Provides the repository for audio plays
     *
     * @return {@link AudioRepositoryImpl}
     */
    public static AudioRepositoryImpl createAudioRepository(SingletonComponentImpl singletonImpl) {
        // Builds a new repository on every call; the region-menu DAO, podcast DAO and API service
        // are whatever the shared providers return.
        return new AudioRepositoryImpl(
                (RegionMenuDAO) singletonImpl.regionMenuDaoProvider.get(),
                (PodcastDAO) singletonImpl.podcastDaoProvider.get(),
                (CityNewsAPIService) singletonImpl.cityNewsApiProvider.get()
        );
    }

    /**
     * Provides the repository for bookmarks
     *
     * @return {@link BookmarksRepositoryImpl}
     */
    public static BookmarksRepositoryImpl createBookmarksRepository(SingletonComponentImpl singletonImpl) {
        // New repository on every call, wrapping whatever bookmarksDaoProvider returns.
        return new BookmarksRepositoryImpl(
                (BookmarksDao) singletonImpl.bookmarksDaoProvider.get()
        );
    }

    /**
     * Provides the region repository
     *
     * @return {@link RegionRepositoryImpl}
     */
    public static RegionRepositoryImpl createRegionRepository(SingletonComponentImpl singletonImpl) {
        // New repository on every call; SwitchingProvider calls this in almost every case, so each
        // view model gets its own region repository. All four providers are read here, so call
        // this only on a fully constructed component.
        return new RegionRepositoryImpl(
                (MasterFeedAPIService) singletonImpl.masterFeedApiProvider.get(),
                (RegionDAO) singletonImpl.regionDaoProvider.get(),
                (RegionMenuDAO) singletonImpl.regionMenuDaoProvider.get(),
                (AppDataStore) singletonImpl.appDataStoreProvider.get()
        );
    }
}
