/*
 * Activity-scoped component: it fills injected fields of activities and widget configuration
 * screens from SingletonComponentImpl's providers, hands out builders for fragment components, and
 * gives Hilt's default view model factory the set of view model keys plus a builder for view model
 * components. It holds its two parent components and passes them downward; nothing is created
 * until a method is called. Each injection calls get() on the parent providers again, so a cached
 * provider yields the same object every time and an uncached one does not.
 * getHiltInternalFactoryFactory builds a new key map and a new builder on every call.
 */
package app.di;

import app.main.MainActivityInjector;

import com.google.common.collect.ImmutableMap;
import com.prilano.citynews.feature.navigation.NavigationManager;
import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore;
import com.prilano.citynews.service.dataprovider.domain.repo.regionmaster.RegionMasterRepository;
import com.prilano.citynews.ui.main.MainActivity;
import com.prilano.citynews.widgets.AudioConfiguration;
import com.prilano.citynews.widgets.TopStoriesAppWidgetConfig;
import com.prilano.feature.videoplayer.VideoPlayerActivity;
import com.prilano.feature.videoplayer.VideoPlayerViewModel_HiltModules;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

public final class ActivityComponentImpl extends ActivityComponent {
    public final ActivityComponentImpl self = this;

    /**
     * Source of every injected value here, and passed on to both the fragment and the view model
     * builders.
     */
    public final SingletonComponentImpl singletonImpl;

    /**
     * Read only by the view model component builder made in getHiltInternalFactoryFactory.
     */
    public final ActivityRetainedComponentImpl activityRetainedImpl;

    /**
     * Provides a new instance of this class
     */
    public ActivityComponentImpl(
            SingletonComponentImpl singletonImpl,
            ActivityRetainedComponentImpl activityRetainedImpl
    ) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    /**
     * @see VideoPlayerActivity
     */
    @Override
    public final void injectVideoPlayerActivity(VideoPlayerActivity videoPlayerActivity) {
    }

    /**
     * @see MainActivityInjector
     */
    @Override
    public final void injectMainActivity(MainActivity mainActivity) {
        // appDataStoreProvider wraps id 2 in DoubleCheck, so every activity and fragment receives
        // the same AppDataStore instance.
        mainActivity.settingsStore = (AppDataStore) singletonImpl.appDataStoreProvider.get();
        // The NavigationManager comes from localNewsProvider, id 12, which is cached the same way,
        // so all activities share it.
        mainActivity.navigationManager = (NavigationManager) singletonImpl.localNewsProvider.get();
    }

    /**
     * @see TopStoriesAppWidgetConfig
     */
    @Override
    public final void injectTopStoriesAppWidgetConfig(TopStoriesAppWidgetConfig topStoriesAppWidgetConfig) {
    }

    /**
     * @see AudioConfiguration
     */
    @Override
    public final void injectAudioConfiguration(AudioConfiguration audioConfiguration) {
        // topStoriesProvider (id 13) is not wrapped in DoubleCheck, so no cached value is kept
        // here: each AudioConfiguration injection calls get() on it again.
        audioConfiguration.regionMasterRepository = (RegionMasterRepository) singletonImpl.topStoriesProvider.get();
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // A new builder on each call; it receives this component so the fragment side has the
        // activity component as its parent.
        return new FragmentComponentBuilderImpl(singletonImpl, this);
    }

    /**
     * Builds the keyed view model map together with its component builder.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The keys are the view models' class names, one per SwitchingProvider id (0 to 18) in
        // id order; every key maps to true except the video player key, whose value comes from
        // its key module. The expected size of 19 is only a sizing hint. build() throws
        // IllegalArgumentException on a duplicate key, so each key must appear once. The
        // view-model component builder receives both parent components.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                LazyClassKeyMap.of(ImmutableMap
                        .<String, Boolean>builderWithExpectedSize(19)
                        .put("app.region.AlertPreferencesViewModel", true)
                        .put("app.audio.player.AudioViewModel", true)
                        .put("app.bookmarks.BookmarksViewModel", true)
                        .put("app.menu.RegionSettingsViewModel", true)
                        .put("app.audio.player.AudioViewModel2", true)
                        .put("app.bookmarks2.SettingsViewModel", true)
                        .put("app.main.MainViewModel", true)
                        .put("app.contest.ui.MoreViewModel", true)
                        .put("app.menu.LocalRegionViewModel", true)
                        .put("app.region.RegionViewModel", true)
                        .put("app.menu.SettingsViewModel", true)
                        .put("app.bookmarks2.BookmarkViewModel", true)
                        .put("app.menu.AlertsViewModel", true)
                        .put("app.topstories.TopStoriesViewModel", true)
                        .put("traffic.TrafficViewModel", true)
                        .put("com.prilano.feature.videoplayer.VideoPlayerViewModel", VideoPlayerViewModel_HiltModules.KeyModule.provide())
                        .put("app.ads.VideoViewModel", true)
                        .put("app.weather.WeatherViewModel", true)
                        .put("app.region.SplashViewModel", true)
                        .build()),
                new ViewModelComponentBuilderImpl(
                        singletonImpl,
                        activityRetainedImpl
                )
        );
    }
}
