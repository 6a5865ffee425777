package app.region;

import com.prilano.citynews.service.dataprovider.domain.model.Region;

public final class RegionSelectedState implements RegionState {
    public static final RegionSelectedState INSTANCE = new RegionSelectedState();
    /**
     * A second distinct instance, so identity checks against INSTANCE do not match it.
     */
    public static final RegionSelectedState secondInstance = new RegionSelectedState();

    /** The selected region (null in the shared instances) and whether the user just picked it. */
    public final Region region;
    public final boolean isManualSelection;

    private RegionSelectedState() {
        this(null, false);
    }

    public RegionSelectedState(Region region, boolean isManualSelection) {
        this.region = region;
        this.isManualSelection = isManualSelection;
    }
}
