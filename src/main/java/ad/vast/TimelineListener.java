package ad.vast;

/**
 * An interface that provides a listener for timeline updates.
 */
public interface TimelineListener {
	/**
	 * Called with an ad timeline.
	 *
	 * @param schedule The timeline.
	 */
	void onAdsChanged(AdTimeline schedule);

	/**
	 * Called with an ad timeline.
	 *
	 * @param config The timeline.
	 */
	void onAdsLoaded(AdTimeline config);

}
