/*
 * Singleton RegionState value for the error case, shared through INSTANCE.
 */
package app.region;

public final class RegionErrorState implements RegionState {
    public static final RegionErrorState INSTANCE = new RegionErrorState();
}
