package app.region;

/**
 * Singleton RegionState value for the loading case, shared through INSTANCE.
 */
public final class RegionLoadingState implements RegionState {
    public static final RegionLoadingState INSTANCE = new RegionLoadingState();
}
