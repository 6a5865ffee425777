package app.traffic;

import com.prilano.citynews.feature.traffic.TrafficFragment;

/**
 * Injects TrafficFragment; its Hilt base (traffic.BaseFragment) casts the fragment component to
 * this type.
 */
public interface TrafficFragmentInjector {
    void injectTrafficFragment(TrafficFragment trafficFragment);
}
