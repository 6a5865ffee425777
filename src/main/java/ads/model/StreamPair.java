/*
 * Immutable holder pairing one LoadingState with one ThemeDefaults; both references are fixed at
 * construction and null is not rejected.
 */
package ads.model;

import app.state.LoadingState;

public final class StreamPair {
    public final LoadingState source;
    public final ThemeDefaults target;

    public StreamPair(LoadingState loadingState, ThemeDefaults themeDefaults) {
        this.source = loadingState;
        this.target = themeDefaults;
    }
}
