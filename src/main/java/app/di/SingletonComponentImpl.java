/*
 * Application-wide root of the graph: it owns the application context module and one provider per
 * numbered binding, injects the widget receivers, and starts the activity-retained chain through
 * retainedComponentBuilder. Child components and SwitchingProvider read its public provider fields
 * directly, and its static create methods build repositories for them. Most providers are cached,
 * so their objects live as long as this component; repositories made by the create methods and the
 * widget injection are new on each call but share the cached DAOs and API services beneath them.
 * The constructor only wires providers and calls no get(), so nothing is built until first use.
 */
package app.di;

import application.SingletonComponent;

import com.google.common.collect.ImmutableSet;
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

import com.prilano.citynews.service.dataprovider.domain.repo.topstories.TopStoriesRepositoryImpl;
import com.prilano.citynews.widgets.AudioWidgetReceiver;
import com.prilano.citynews.widgets.TopStoriesWidgetReceiver;

import app.newsfeed.ui.NewsAppInjector;
import app.newsfeed.ui.NewsServiceInjector;
import app.player.MediaPlayerService;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.Set;

public final class SingletonComponentImpl
        implements
        SingletonComponent,
        NewsAppInjector,
        NewsServiceInjector,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        GeneratedComponent
{
    public final SingletonComponentImpl self = this;
    /**
     * Read by SwitchingProvider to obtain the Application for view models that need it (ids 2, 13,
     * 16 and 18).
     */
    public final ApplicationContextModule applicationContextModule;

    public final AnalyticsModule analyticsModule;

    public final RetrofitServiceModule retrofitServiceModule;

    public final Provider audioViewModelProvider;

    public final Provider appDataStoreProvider;

    public final Provider analyticsManagerProvider;

    public final Provider regionSelectProvider;

    public final Provider homeViewModelProvider;

    public final Provider searchViewModelProvider;

    public final Provider bookmarksViewModelProvider;

    public final Provider regionMasterProvider;

    public final Provider regionSettingsProvider;

    public final Provider cityNewsApiProvider;

    public final Provider moreViewModelProvider;

    public final Provider regionMenuDaoProvider;

    public final Provider localNewsProvider;

    public final Provider regionDaoProvider;

    public final Provider podcastDaoProvider;

    /**
     * Typed as the raw factory because it is not wrapped, so no DoubleCheck caches its result
     * here. ActivityComponentImpl and SwitchingProvider cases 0 and 3 cast its value to
     * RegionMasterRepository; case 18 passes it on as a Lazy.
     */
    public final AppServiceFactory topStoriesProvider;

    public final Provider masterFeedApiProvider;

    public final Provider liveBlogProvider;

    public final Provider videoViewModelProvider;

    public final Provider mediaPlayerServiceProvider;

    public final Provider bookmarksDaoProvider;

    /**
     * Also unwrapped (id 21); SwitchingProvider case 6 gives it to MainViewModel only through
     * DoubleCheck.lazy, so that Lazy caches the first value for the one view model.
     */
    public final AppServiceFactory videoPlayerViewModelProvider;

    /**
     * Provides a new instance of this class
     */
    public SingletonComponentImpl(
            AnalyticsModule analyticsModule,
            ApplicationContextModule applicationContextModule,
            RetrofitServiceModule retrofitServiceModule
    ) {
        this.applicationContextModule = applicationContextModule;

        this.analyticsModule = analyticsModule;

        this.retrofitServiceModule = retrofitServiceModule;

        // Each provider pairs this component with a numeric id. Ids 0 to 21 each occur exactly
        // once; all are kept once made (DoubleCheck) except 13 and 21, built anew on each get(). Field order
        // and id order differ, so match a field to its binding by id, not by position.
        audioViewModelProvider = DoubleCheck.provider(new AppServiceFactory(this, 1));
        // DoubleCheck.provider only wraps the factory, so the order of these assignments triggers
        // no building; a binding is first made on its first get().
        appDataStoreProvider = DoubleCheck.provider(new AppServiceFactory(this, 2));
        analyticsManagerProvider = DoubleCheck.provider(new AppServiceFactory(this, 0));
        regionSelectProvider = DoubleCheck.provider(new AppServiceFactory(this, 3));
        homeViewModelProvider = DoubleCheck.provider(new AppServiceFactory(this, 5));
        searchViewModelProvider = DoubleCheck.provider(new AppServiceFactory(this, 6));
        bookmarksViewModelProvider = DoubleCheck.provider(new AppServiceFactory(this, 4));
        regionMasterProvider = DoubleCheck.provider(new AppServiceFactory(this, 9));
        regionSettingsProvider = DoubleCheck.provider(new AppServiceFactory(this, 8));
        cityNewsApiProvider = DoubleCheck.provider(new AppServiceFactory(this, 7));
        moreViewModelProvider = DoubleCheck.provider(new AppServiceFactory(this, 11));
        regionMenuDaoProvider = DoubleCheck.provider(new AppServiceFactory(this, 10));
        localNewsProvider = DoubleCheck.provider(new AppServiceFactory(this, 12));
        regionDaoProvider = DoubleCheck.provider(new AppServiceFactory(this, 14));
        podcastDaoProvider = DoubleCheck.provider(new AppServiceFactory(this, 15));
        topStoriesProvider = new AppServiceFactory(this, 13);
        masterFeedApiProvider = DoubleCheck.provider(new AppServiceFactory(this, 16));
        liveBlogProvider = DoubleCheck.provider(new AppServiceFactory(this, 18));
        videoViewModelProvider = DoubleCheck.provider(new AppServiceFactory(this, 19));
        mediaPlayerServiceProvider = DoubleCheck.provider(new AppServiceFactory(this, 17));
        bookmarksDaoProvider = DoubleCheck.provider(new AppServiceFactory(this, 20));
        videoPlayerViewModelProvider = new AppServiceFactory(this, 21);
    }

    @Override
    public Provider getAnalyticsManagerProvider() {
        // Returns the cached wrapper itself, not a value, so every caller shares the one analytics
        // manager.
        return analyticsManagerProvider;
    }

    @Override
    public Provider getRegionSelectProvider() {
        // Same for id 3; SwitchingProvider case 6 turns this wrapper into a Lazy without building
        // anything.
        return regionSelectProvider;
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // A new builder per call, carrying this component as the parent of the retained component.
        return new ActivityRetainedComponentBuilderImpl(this);
    }

    /**
     * No module contributes to the set, so fragments keep Hilt's default getContext() behaviour.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return ImmutableSet.of();
    }

    /**
     * @see TopStoriesWidgetReceiver
     */
    @Override
    public void injectTopStoriesWidgetReceiver(TopStoriesWidgetReceiver topStoriesWidgetReceiver) {
        // A new TopStoriesRepositoryImpl for each receiver injected, built over the cached API
        // service and region menu DAO.
        topStoriesWidgetReceiver.topStoriesRepository = new TopStoriesRepositoryImpl(
                (CityNewsAPIService) cityNewsApiProvider.get(),
                (RegionMenuDAO) regionMenuDaoProvider.get()
        );
    }

    /**
     * @see AudioWidgetReceiver
     */
    @Override
    public void injectAudioWidgetReceiver(AudioWidgetReceiver audioWidgetReceiver) {
        // The player service is cached (id 17), so every receiver and view model holding it shares
        // one instance.
        audioWidgetReceiver.mediaPlayerService = (MediaPlayerService) mediaPlayerServiceProvider.get();
    }

    /**
     * Provides the repository for audio plays
     *
     * @return {@link AudioRepositoryImpl}
     */
    public static AudioRepositoryImpl createAudioRepository(SingletonComponentImpl singletonImpl) {
        // Builds a new repository on each call, but all three arguments are cached, so every
        // AudioRepositoryImpl wraps the same DAOs and service. For example, SwitchingProvider case
        // 1 calls this and createRegionRepository once each, giving two new repositories that both
        // read the one RegionMenuDAO.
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
        // A new repository each call over the one cached BookmarksDao.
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
        // A new repository each call; most view model cases call this, so each view model gets its
        // own RegionRepositoryImpl while the four arguments stay shared.
        return new RegionRepositoryImpl(
                (MasterFeedAPIService) singletonImpl.masterFeedApiProvider.get(),
                (RegionDAO) singletonImpl.regionDaoProvider.get(),
                (RegionMenuDAO) singletonImpl.regionMenuDaoProvider.get(),
                (AppDataStore) singletonImpl.appDataStoreProvider.get()
        );
    }
}
