package app.contest.ui;

import com.prilano.citynews.feature.more.MoreFragment;

/**
 * Injects MoreFragment; HiltFragment casts the fragment component to this type.
 */
public interface MoreFragmentInjector {
    void injectMoreFragment(MoreFragment moreFragment);
}
