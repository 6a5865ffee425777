/*
 * View-model-scoped component: it holds one SwitchingProvider per view model id, exposes them to
 * Hilt's view model factory as a map from view model class to provider, and keeps the
 * SavedStateHandle it was built with for the view model that needs it. Every provider shares this
 * component and the singleton, and each lookup followed by get() builds a new view model. The
 * map's keys must line up with those in ActivityComponentImpl's key map.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelComponentImpl2 extends ViewModelComponentBase {
    public final SingletonComponentImpl singletonImpl;
    /**
     * Handle given at construction; only SwitchingProvider id 4, AudioViewModel2, reads it.
     */
    public final SavedStateHandle savedStateOwner;
    public final SwitchingProvider pageMenuFactory;

    public final SwitchingProvider audioFactory;

    public final SwitchingProvider bookmarksFactory;

    public final SwitchingProvider regionSelectFactory;

    public final SwitchingProvider homeFactory;

    public final SwitchingProvider searchFactory;

    public final SwitchingProvider topStoriesFactory;

    public final SwitchingProvider moreFactory;

    public final SwitchingProvider settingsFactory;

    public final SwitchingProvider regionMasterFactory;

    public final SwitchingProvider settingsRepositoryFactory;

    public final SwitchingProvider regionListFactory;

    public final SwitchingProvider localNewsFactory;

    public final SwitchingProvider mainFeedFactory;

    public final SwitchingProvider trafficFactory;

    public final SwitchingProvider videoPlayerFactory;

    public final SwitchingProvider videoFactory;

    public final SwitchingProvider weatherFactory;

    public final SwitchingProvider liveBlogFactory;

    /**
     * Provides a new instance of this
     */
    public ViewModelComponentImpl2(
            SingletonComponentImpl singletonImpl,
            ActivityRetainedComponentImpl activityRetainedImpl,
            SavedStateHandle savedStateOwner
    ) {
        // The same singleton object goes to every provider below, so si and vmci.singletonImpl in
        // SwitchingProvider are one object.
        this.singletonImpl = singletonImpl;

        this.savedStateOwner = savedStateOwner;

        // Each provider receives this while the constructor is still running. SwitchingProvider's
        // constructor only stores it, and savedStateOwner is already set above. Field names do not
        // match what the ids build: pageMenuFactory (0) yields AlertPreferencesViewModel and
        // homeFactory (4) yields AudioViewModel2. Check SwitchingProvider.get() before
        // relying on a field name.
        pageMenuFactory = new SwitchingProvider(singletonImpl, this, 0);
        audioFactory = new SwitchingProvider(singletonImpl, this, 1);
        bookmarksFactory = new SwitchingProvider(singletonImpl, this, 2);
        regionSelectFactory = new SwitchingProvider(singletonImpl, this, 3);
        homeFactory = new SwitchingProvider(singletonImpl, this, 4);
        searchFactory = new SwitchingProvider(singletonImpl, this, 5);
        // Id 6 builds MainViewModel.
        topStoriesFactory = new SwitchingProvider(singletonImpl, this, 6);
        moreFactory = new SwitchingProvider(singletonImpl, this, 7);
        settingsFactory = new SwitchingProvider(singletonImpl, this, 8);
        // Id 9 builds RegionViewModel.
        regionMasterFactory = new SwitchingProvider(singletonImpl, this, 9);
        // Id 10 builds app.menu.SettingsViewModel, not a repository.
        settingsRepositoryFactory = new SwitchingProvider(singletonImpl, this, 10);
        regionListFactory = new SwitchingProvider(singletonImpl, this, 11);
        localNewsFactory = new SwitchingProvider(singletonImpl, this, 12);
        // Id 13 builds TopStoriesViewModel.
        mainFeedFactory = new SwitchingProvider(singletonImpl, this, 13);
        trafficFactory = new SwitchingProvider(singletonImpl, this, 14);
        // Id 15 builds VideoPlayerViewModel; its key in ActivityComponentImpl's map is the only
        // one not set to true.
        videoPlayerFactory = new SwitchingProvider(singletonImpl, this, 15);
        videoFactory = new SwitchingProvider(singletonImpl, this, 16);
        weatherFactory = new SwitchingProvider(singletonImpl, this, 17);
        // Id 18 builds SplashViewModel.
        liveBlogFactory = new SwitchingProvider(singletonImpl, this, 18);
    }

    /**
     * Each view model class, by name, to the provider that builds it; the keys are those of
     * ActivityComponentImpl's key map, in the same id order.
     */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Builds a new map on each call, keyed by class name and exposed by LazyClassKeyMap as a
        // Class-keyed map, as the return type shows. build() throws IllegalArgumentException on a
        // repeated name. Looking up AudioViewModel2, for example, finds homeFactory, whose get()
        // runs case 4.
        return LazyClassKeyMap.of(ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(19)
                .put("app.region.AlertPreferencesViewModel", pageMenuFactory)
                .put("app.audio.player.AudioViewModel", audioFactory)
                .put("app.bookmarks.BookmarksViewModel", bookmarksFactory)
                .put("app.menu.RegionSettingsViewModel", regionSelectFactory)
                .put("app.audio.player.AudioViewModel2", homeFactory)
                .put("app.bookmarks2.SettingsViewModel", searchFactory)
                .put("app.main.MainViewModel", topStoriesFactory)
                .put("app.contest.ui.MoreViewModel", moreFactory)
                .put("app.menu.LocalRegionViewModel", settingsFactory)
                .put("app.region.RegionViewModel", regionMasterFactory)
                .put("app.menu.SettingsViewModel", settingsRepositoryFactory)
                .put("app.bookmarks2.BookmarkViewModel", regionListFactory)
                .put("app.menu.AlertsViewModel", localNewsFactory)
                .put("app.topstories.TopStoriesViewModel", mainFeedFactory)
                .put("traffic.TrafficViewModel", trafficFactory)
                .put("com.prilano.feature.videoplayer.VideoPlayerViewModel", videoPlayerFactory)
                .put("app.ads.VideoViewModel", videoFactory)
                .put("app.weather.WeatherViewModel", weatherFactory)
                .put("app.region.SplashViewModel", liveBlogFactory)
                .build());
    }

    /**
     * No view model here is built through an assisted factory.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Returns an empty immutable map on every call.
        return ImmutableMap.of();
    }
}
