package traffic;

import app.fontsize.FontSizeFragment;
import app.traffic.TrafficFragmentInjector;

import com.prilano.citynews.feature.traffic.TrafficFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of TrafficFragment: FontSizeFragment's base gives the context wrapper and the view-model
 * factory; this injects the fragment as a TrafficFragment.
 */
public abstract class BaseFragment extends FontSizeFragment {
    private boolean injectedTraffic = false;

    @Override
    public void injectDependencies() {
        // The flag is set before injecting, so a repeated call injects at most once.
        if (!injectedTraffic) {
            injectedTraffic = true;
            ((TrafficFragmentInjector) generatedComponent()).injectTrafficFragment(UnsafeCasts.<TrafficFragment>unsafeCast(this));
        }
    }
}
