package app.di;

import app.contest.ui.MoreFragmentInjector;
import app.splash.SplashFragmentInjector;
import app.splash.SplashRegionFragmentInjector;
import app.traffic.TrafficFragmentInjector;
import app.fontsize.FontSizeFragmentInjector;
import c8.b_2;
import e8.a_2;

/**
 * Fragment injector aggregate; it keeps the singleton and activity components so fragment bindings
 * can reach both.
 */
public final class ActivityViewModelImpl
        implements MoreFragmentInjector,
                SplashFragmentInjector,
                SplashRegionFragmentInjector,
                TrafficFragmentInjector,
                FontSizeFragmentInjector,
                b_2,
                a_2
{
    public final SingletonComponentImpl singletonImpl;
    public final ActivityComponentImpl activityImpl;

    /**
     * Provides a new instance of this class
     */
    public ActivityViewModelImpl(
            SingletonComponentImpl singletonImpl,
            ActivityComponentImpl activityImpl
    ) {
        this.singletonImpl = singletonImpl;
        this.activityImpl = activityImpl;
    }
}
