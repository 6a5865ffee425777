package ad.vast;

import android.text.TextUtils;

import app.error.AppException;

import com.brightcove.iabparser.vast.Ad;
import com.brightcove.iabparser.vast.VAST;
import com.brightcove.iabparser.vmap.AdBreak;
import com.brightcove.iabparser.vmap.AdSource;
import com.brightcove.iabparser.vmap.VASTAdData;
import com.brightcove.iabparser.vmap.VASTData;
import com.brightcove.player.util.functional.Function2;

import compare.OrderComparator;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Maps an AdBreak and a position to an [AdBreakWindow] holding the ads of that break.
 */
public final class AdBreakMapper implements Function2 {
	/**
	 * The start time, in milliseconds, used when the break has no time offset.
	 */
	public final long defaultStart;

	/**
	 * The duration of the primary content, in milliseconds; break ends are clamped to it.
	 */
	public final long primaryContentDuration;

	/**
	 * Creates a new AdBreakMapper.
	 *
	 * @param defaultStart The start time used when the break has no time offset.
	 * @param primaryContentDuration The duration of the primary content.
	 */
	public AdBreakMapper(long defaultStart, long primaryContentDuration) {
		this.defaultStart = defaultStart;
		this.primaryContentDuration = primaryContentDuration;
	}

	/**
	 * @see Function2#apply(Object, Object)
	 */
	@Override
	public Object apply(Object source, Object context)  throws AppException{
		AdBreak adBreak = (AdBreak) source;
		// The context must be a non-null Long, because unboxing null throws.
		Long playerCurrentTime = (Long) context;

		// A null break id becomes empty, and an empty id falls back to a non-null AdSource id.
		String id = adBreak.getBreakId() == null ? "" : adBreak.getBreakId();
		AdSource adSource = adBreak.getAdSource();
		if (TextUtils.isEmpty(id) && adSource != null && adSource.getId() != null) {
			id = adSource.getId();
		}

		// The parser gives microseconds and this class works in milliseconds; for example,
		// 30000000 us becomes 30000 ms.
		long duration = adBreak.getDurationUs() / 1000;
		// Long.MAX_VALUE means no offset was set, so defaultStart, already in ms, is used instead.
		long startTime = (adBreak.getTimeOffsetUs() == Long.MAX_VALUE)
				? defaultStart
				: adBreak.getTimeOffsetUs() / 1000;

		// POSITION offsets start at the current player time and drop the offset. All other types
		// add the current time to the offset.
		switch (adBreak.getOffsetType()) {
			case POSITION:
				startTime = playerCurrentTime;
				break;
			default:
				startTime += playerCurrentTime;
				break;
		}

		// The end is clamped to the content; for example, start 50000 plus 30000 with content
		// 60000 ends at 60000.
		long endTime = startTime + duration;
		if (endTime > primaryContentDuration) {
			endTime = primaryContentDuration;
		}

		ArrayDeque ads = new ArrayDeque();
		AdParser adTransformer = new AdParser(primaryContentDuration);
		if (adSource != null) {
			VASTData vastData = adSource.getVASTData();
			VASTAdData vastAdData = adSource.getVASTAdData();

			// A break without an AdSource, VAST data or VAST fails as a whole rather than yielding
			// an empty window.
			if (vastData == null && vastAdData == null) {
				throw new AppException("AdSource does not contain VASTData nor VASTAdData");
			} else {
				VAST vast = (vastData != null) ? vastData.getVAST() : vastAdData.getVAST();
				if (vast != null) {
					List adList = vast.getAdList();
					// Sorts the parser's own list in place before laying the ads out.
					Collections.sort(adList, new OrderComparator(1));
					Iterator adIterator = adList.iterator();

					long adStart = startTime;

					while (adIterator.hasNext()) {
						Ad rawAd = (Ad) adIterator.next();
						// Each ad starts where the previous kept ad ended, and EMPTY_AD results
						// take no time. A non-InLine ad throws and aborts the whole break.
						VastAd ad = adTransformer.parseAd(rawAd, adStart);
						if (ad != AdConstants.EMPTY_AD) {
							ads.add(ad);

							adStart += ad.getDuration();
						}
					}
				} else {
					throw new AppException("VASTData does not contain VAST");
				}
			}
		} else {
			throw new AppException("AdBreak does not contain AdSource");
		}
		// The window bounds come from the break's duration, not from the sum of the ad durations.
		return new AdBreakWindow(startTime, endTime, new ArrayDeque(ads));
	}
}
