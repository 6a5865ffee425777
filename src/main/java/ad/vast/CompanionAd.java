package ad.vast;

import java.util.ArrayList;
import java.util.List;

/**
 * Compiles the information for a companion ad.
 */
public final class CompanionAd {
	/**
	 * The companion ad resource.
	 */
	public final TrackingEntry resource;

	/**
	 * The click-through entries.
	 */
	public final ArrayList clickThroughs;

	public CompanionAd(TrackingEntry resource, List clickThroughs, List impressions) {
		this.resource = resource;
		// The click-throughs are copied, so later changes to the caller's list are not seen here.
		this.clickThroughs = new ArrayList(clickThroughs);
		new ArrayList(impressions);
	}
}
