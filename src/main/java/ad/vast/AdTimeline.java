package ad.vast;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

/**
 * Configuration class to hold the time line of ad breaks.
 */
public final class AdTimeline {
	/**
	 * The start time given at creation.
	 */
	public final long startUs;

	/**
	 * The collection of ad breaks in this timeline.
	 */
	public final Deque windows;

	/**
	 * Factory method that instantiates a new [AdTimeline] object with provided parameters.
	 */
	public static AdTimeline create(long startTimeUs) {
		// A new timeline has no windows, so start, end and duration report -1 until one is added.
		return new AdTimeline(startTimeUs, new ArrayDeque());
	}

	/**
	 * Instantiates a new ad timeline object.
	 *
	 * @param startUs The start time.
	 * @param windows The collection of ad breaks.
	 */
	public AdTimeline(long startUs, ArrayDeque windows) {
		this.startUs = startUs;
		this.windows = windows;
	}

	/**
	 * Adds an ad break configuration object to this ad schedule.
	 *
	 * @param adBreakConfig The ad break configuration to be added.
	 */
	public void addWindow(AdBreakWindow adBreakConfig) {
		// Windows keep insertion order and nothing sorts them. The start and end getters read the
		// first and last added, so add windows in time order.
		windows.addLast(adBreakConfig);
	}

	/**
	 * Finds the [VastAd] contained in this ad schedule that is playing on the given position.
	 *
	 * @param playerPositionMillis The position to be tested.
	 * @return The ad that is playing at given position, or null, otherwise.
	 */
	public VastAd findAd(long playerPositionMillis) {
		// Only the chosen window is searched, so an ad outside it isn't found even when its own
		// times match.
		AdBreakWindow breakConfig = findWindow(playerPositionMillis);
		return breakConfig != null
				? breakConfig.findAd(playerPositionMillis)
				: null;
	}

	/**
	 * Finds the [AdBreakWindow] associated with the given position in the timeline.
	 *
	 * @param playerPositionMillis The position to be tested.
	 * @return The reference to the break in whose timeline range the given position is, or null, otherwise.
	 */
	public AdBreakWindow findWindow(long playerPositionMillis) {
		AdBreakWindow window = null;

		Iterator iterator = windows.iterator();
		// The last matching window in insertion order wins, and both ends are inclusive.
		while (iterator.hasNext()) {
			AdBreakWindow breakConfig = (AdBreakWindow) iterator.next();
			long start = breakConfig.startMs;
			long end = breakConfig.endMs;
			if (playerPositionMillis >= start && playerPositionMillis <= end) {
				window = breakConfig;
			}
		}

		return window;
	}

	/**
	 * Gets the timeline start time of the ad schedule, in milliseconds.
	 *
	 * @return The timeline start time in milliseconds.
	 */
	public long getStartTime() {
		// A value of -1 means there are no windows.
		return windows.isEmpty()
				? -1
				: ((AdBreakWindow) windows.peekFirst()).startMs;
	}

	/**
	 * Gets the timeline end time of the ad schedule, in milliseconds.
	 *
	 * @return The timeline end time in milliseconds.
	 */
	public long getEndTime() {
		return windows.isEmpty()
				? -1
				: ((AdBreakWindow) windows.peekLast()).endMs;
	}

	/**
	 * Gets the span from the first break's start to the last break's end.
	 *
	 * @return The span, or -1 if there are no breaks.
	 */
	public long getDuration() {
		// For example, a first window starting at 10000 and a last window ending at 40000 give
		// 30000.
		return windows.isEmpty()
				? -1 : getEndTime() - getStartTime();
	}
}
