/*
 * Singleton RegionState value for the unselected case, shared through INSTANCE.
 */
package app.region;

public final class RegionUnselectedState implements RegionState {
	public static final RegionUnselectedState INSTANCE = new RegionUnselectedState();
}
