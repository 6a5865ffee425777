package app.region;

public final class RegionSelectedState implements RegionState {
    public static final RegionSelectedState INSTANCE = new RegionSelectedState();
    /**
     * A second distinct instance, so identity checks against INSTANCE do not match it.
     */
    public static final RegionSelectedState secondInstance = new RegionSelectedState();
}
