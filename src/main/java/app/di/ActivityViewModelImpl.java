/*
 * Fragment-level component: it injects fields of several fragments from singleton-scoped providers
 * and passes view model factory requests up to its activity component. Fragments whose only
 * injected fields come from FontSizeFragment are routed through injectFontSizeFragment, so a field
 * added there reaches all of them. Values are fetched at injection time; the analytics manager and
 * data store are cached, so every fragment gets the same instances.
 */
package app.di;

import app.contest.ui.MoreFragmentInjector;
import app.splash.SplashFragmentInjector;
import app.splash.SplashRegionFragmentInjector;
import app.traffic.TrafficFragmentInjector;
import app.fontsize.FontSizeFragment;
import app.fontsize.FontSizeFragmentInjector;

import com.prilano.citynews.feature.more.MoreFragment;
import com.prilano.citynews.feature.splash.fragment.RegionSelectionFragment;
import com.prilano.citynews.feature.splash.fragment.WelcomeFragment;
import com.prilano.citynews.feature.traffic.TrafficFragment;
import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager;
import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public final class ActivityViewModelImpl
        implements FragmentComponent,
                MoreFragmentInjector,
                SplashFragmentInjector,
                SplashRegionFragmentInjector,
                TrafficFragmentInjector,
                FontSizeFragmentInjector,
                DefaultViewModelFactories.FragmentEntryPoint,
                GeneratedComponent
{
    public final SingletonComponentImpl singletonImpl;
    /**
     * Parent activity component; only getHiltInternalFactoryFactory reads it.
     */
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

    /**
     * Fragments share their activity's view model keys and builder.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call makes the activity component build a fresh key map and builder; nothing is
        // cached here.
        return activityImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectMoreFragment(MoreFragment moreFragment) {
        // MoreFragment is passed as a FontSizeFragment, so it must extend it; it receives only the
        // inherited fields.
        injectFontSizeFragment(moreFragment);
    }

    @Override
    public void injectWelcomeFragment(WelcomeFragment welcomeFragment) {
        // analyticsManagerProvider wraps id 0 in DoubleCheck, so both splash fragments get the
        // same manager.
        welcomeFragment.analyticsManager = (CityNewsAnalyticsManager) singletonImpl.analyticsManagerProvider.get();
    }

    @Override
    public void injectRegionSelectionFragment(RegionSelectionFragment regionSelectionFragment) {
        regionSelectionFragment.analyticsManager = (CityNewsAnalyticsManager) singletonImpl.analyticsManagerProvider.get();
    }

    @Override
    public void injectTrafficFragment(TrafficFragment trafficFragment) {
        // Same route as MoreFragment: TrafficFragment gets only the FontSizeFragment fields.
        injectFontSizeFragment(trafficFragment);
    }

    /**
     * Fills the fields every FontSizeFragment screen reads; its subclasses without fields of their
     * own are injected through this.
     */
    @Override
    public void injectFontSizeFragment(FontSizeFragment fontSizeFragment) {
        fontSizeFragment.appDataStore = (AppDataStore) singletonImpl.appDataStoreProvider.get();
        fontSizeFragment.analyticsManager = (CityNewsAnalyticsManager) singletonImpl.analyticsManagerProvider.get();
    }
}
