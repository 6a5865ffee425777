package app.splash;

import com.prilano.citynews.feature.splash.fragment.RegionSelectionFragment;

/**
 * Injects the first-run region list; the fragment component implements it.
 */
public interface SplashRegionFragmentInjector {
    void injectRegionSelectionFragment(RegionSelectionFragment regionSelectionFragment);
}
