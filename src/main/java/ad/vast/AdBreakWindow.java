package ad.vast;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;

/**
 * Configuration class to hold the information associated with an ad break.
 */
public final class AdBreakWindow {
	/**
	 * The temporal timeline range of this ad break.
	 */
	public final long startMs;
	/**
	 * endMs is inclusive in findAd and AdTimeline.findWindow.
	 */
	public final long endMs;

	/**
	 * The ads that this break contains.
	 */
	public final Deque ads;

	/**
	 * Instantiates a new ad break configuration object.
	 *
	 * @param startMs The millis position in the timeline when this break starts.
	 * @param endMs The millis position in the timeline when this break ends.
	 * @param ads The ads contained in this break.
	 */
	public AdBreakWindow(long startMs, long endMs, ArrayDeque ads) {
		this.startMs = startMs;
		this.endMs = endMs;
		// The deque is stored as passed; AdBreakMapper hands in a fresh copy.
		this.ads = ads;
	}

	/**
	 * Finds the [VastAd] contained in this ad break that is playing on the given position.
	 *
	 * @param currentMs The position to be tested.
	 * @return The ad that is playing at given position, or null, otherwise.
	 */
	public VastAd findAd(long currentMs) {
		// Every ad is scanned without stopping, so with overlapping ranges the last match in deque
		// order wins.
		VastAd playing = null;
		Iterator iterator = ads.iterator();
		while (iterator.hasNext()){
			VastAd ad = (VastAd)iterator.next();
			long start = ad.getStartTime();
			long end = ad.getEndTime();
			// Both bounds are inclusive; for example, an ad from 1000 to 5000 matches at 1000 and
			// at 5000.
			if (currentMs >= start && currentMs <= end) {
				playing = ad;
			}
		}
		return playing;
	}

	/**
	 * Gets a value indicating whether any ad in this break has the ad type 3.
	 *
	 * @return true if such an ad is contained, otherwise false.
	 */
	public boolean hasCompanionAd() {
		for (Iterator iterator = Collections.unmodifiableCollection(ads).iterator(); iterator.hasNext(); ) {
			VastAd ad = (VastAd) iterator.next();
			// InlineAd reports type 2 and EmptyAd reports 1, so neither of them counts here.
			if (ad.getAdType() == 3) {
				return true;
			}
		}
		return false;
	}
}
