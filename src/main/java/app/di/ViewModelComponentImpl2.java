package app.di;

import androidx.lifecycle.SavedStateHandle;

/**
 * Per-view-model component; holds the SavedStateHandle and one SwitchingProvider for each id from
 * 0 to 18.
 */
public final class ViewModelComponentImpl2 extends ViewModelComponentBase {
    public final SingletonComponentImpl singletonImpl;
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
        this.singletonImpl = singletonImpl;

        this.savedStateOwner = savedStateOwner;

        // Each provider receives this while the constructor is still running. SwitchingProvider's
        // constructor only stores it, and savedStateOwner is already set above. Field names do not
        // match what the ids build: pageMenuFactory (0) yields RegionMasterViewModel and
        // homeFactory (4) yields AudioPlayerViewModel. Check SwitchingProvider.get() before
        // relying on a field name.
        pageMenuFactory = new SwitchingProvider(singletonImpl, this, 0);
        audioFactory = new SwitchingProvider(singletonImpl, this, 1);
        bookmarksFactory = new SwitchingProvider(singletonImpl, this, 2);
        regionSelectFactory = new SwitchingProvider(singletonImpl, this, 3);
        homeFactory = new SwitchingProvider(singletonImpl, this, 4);
        searchFactory = new SwitchingProvider(singletonImpl, this, 5);
        topStoriesFactory = new SwitchingProvider(singletonImpl, this, 6);
        moreFactory = new SwitchingProvider(singletonImpl, this, 7);
        settingsFactory = new SwitchingProvider(singletonImpl, this, 8);
        regionMasterFactory = new SwitchingProvider(singletonImpl, this, 9);
        settingsRepositoryFactory = new SwitchingProvider(singletonImpl, this, 10);
        regionListFactory = new SwitchingProvider(singletonImpl, this, 11);
        localNewsFactory = new SwitchingProvider(singletonImpl, this, 12);
        mainFeedFactory = new SwitchingProvider(singletonImpl, this, 13);
        trafficFactory = new SwitchingProvider(singletonImpl, this, 14);
        videoPlayerFactory = new SwitchingProvider(singletonImpl, this, 15);
        videoFactory = new SwitchingProvider(singletonImpl, this, 16);
        weatherFactory = new SwitchingProvider(singletonImpl, this, 17);
        liveBlogFactory = new SwitchingProvider(singletonImpl, this, 18);
    }
}
