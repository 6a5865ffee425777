package app.splash;

import com.prilano.citynews.feature.splash.fragment.WelcomeFragment;

/**
 * Injects the first-run welcome screen; the fragment component implements it.
 */
public interface SplashFragmentInjector {
    void injectWelcomeFragment(WelcomeFragment welcomeFragment);
}
