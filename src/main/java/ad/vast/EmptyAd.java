package ad.vast;

import java.util.Collections;
import java.util.List;

/**
 * Implementation of [VastAd] manage as an empty VAST ad.
 */
public final class EmptyAd implements VastAd {

	/**
	 * @see VastAd#getId()
	 */
	@Override
	public String getId() {
		// The identity, timing and extension getters throw, so an empty ad must be filtered out
		// before they are read.
		throw new UnsupportedOperationException();
	}

	/**
	 * @see VastAd#getTitle()
	 */
	@Override
	public String getTitle() {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see VastAd#getAdSystem()
	 */
	@Override
	public String getAdSystem() {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see VastAd#getRawAd()
	 */
	@Override
	public Object getRawAd() {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see VastAd#getDuration()
	 */
	@Override
	public long getDuration() {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see VastAd#getStartTime()
	 */
	@Override
	public long getStartTime() {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see VastAd#getEndTime()
	 */
	@Override
	public long getEndTime() {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see VastAd#getSkipOffset()
	 */
	@Override
	public long getSkipOffset() {
		// Returns -1 instead of throwing, unlike the timing getters.
		return -1;
	}

	/**
	 * @see VastAd#getCompanion()
	 */
	@Override
	public CompanionAd getCompanion() {
		return null;
	}

	@Override
	public List getTrackingUrls(TrackingEvent eventType, int eventSubtype) {
		// Empty lists and nulls let tracking and creative lookups proceed without checks.
		return Collections.emptyList();
	}


	/**
	 * @see VastAd#getImpressions()
	 */
	@Override
	public List getImpressions() {
		return Collections.emptyList();
	}

	/**
	 * @see VastAd#isLinear()
	 */
	@Override
	public boolean isLinear() {
		return false;
	}

	/**
	 * @see VastAd#hasCreatives()
	 */
	@Override
	public boolean hasCreatives() {
		return false;
	}

	/**
	 * @see VastAd#getAdExtension()
	 */
	@Override
	public Object getAdExtension() {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see VastAd#getFirstCreativeData()
	 */
	@Override
	public Object getFirstCreativeData() {
		return null;
	}

	/**
	 * @see VastAd#getCreativeAdId()
	 */
	@Override
	public String getCreativeAdId() {
		return null;
	}

	/**
	 * @see VastAd#getCreativeId()
	 */
	@Override
	public String getCreativeId() {
		return null;
	}

	/**
	 * @see VastAd#getAdType()
	 */
	@Override
	public int getAdType() {
		// Type 1 differs from InlineAd's 2 and from the 3 that hasCompanionAd looks for.
		return 1;
	}
}
