package ad.vast;

import ad.tracking.TrackingEvent;

import app.error.AppException;

import com.brightcove.iabparser.vast.Ad;
import com.brightcove.iabparser.vast.Creative;
import com.brightcove.iabparser.vast.Impression;
import com.brightcove.iabparser.vast.InLine;
import com.brightcove.player.util.collection.Multimap;
import com.brightcove.player.util.functional.Function2;

import types.MediaTypeUtils;

import java.net.URI;
import java.util.Iterator;
import java.util.List;

/**
 * Function to map a raw VAST Ad to a [VastAd] object.
 */
public final class AdParser implements Function2 {
	/**
	 * The utility to parse the creative.
	 */
	public final CreativeMapper creativeSelector;

	/**
	 * Creates a new AdParser.
	 *
	 * @param playerDuration The duration of the video the ad is for.
	 */
	public AdParser(long playerDuration) {
		this.creativeSelector = new CreativeMapper(playerDuration);
	}

	/**
	 * Parses the VAST ad.
	 *
	 * @param ad The ad.
	 * @param offset The time offset.
	 * @return The VAST result.
	 * @throws AppException If the type is not supported.
	 */
	public VastAd parseAd(Ad ad, Long offset) throws AppException {
		// Any non-InLine ad throws, which in AdBreakMapper aborts every ad of that break.
		if (ad.getType() != Ad.Type.IN_LINE) {
			throw new AppException("non-InLine adType is not supported");
		}
		InLine inlineAd = ad.getInLine();
		// A null id, title or ad system becomes an empty string.
		String adId = (ad.getId() == null) ? "" : ad.getId();
		String title = (inlineAd.getAdTitle() == null) ? "" : inlineAd.getAdTitle();
		String adSystem = (inlineAd.getAdSystem() == null) ? "" : inlineAd.getAdSystem();

		List impressions = inlineAd.getImpressionList();
		Multimap trackingEvents = new Multimap();
		for (Iterator impressionIterator = impressions.iterator(); impressionIterator.hasNext(); ) {
			Impression impression = (Impression) impressionIterator.next();
			// Impressions without a URI are skipped. Each kept one goes under IMPRESSION with
			// Long.MIN_VALUE as the second argument.
			if (impression.getTextAsUri() != null) {
				trackingEvents.put(
						TrackingEventKind.IMPRESSION,
						new TrackingEvent(impression.getTextAsUri(), Long.MIN_VALUE, impression));
			}
		}

		URI error = inlineAd.getErrorAsUri();
		// The error URI, when present, is stored under its own ERROR key, so it is not among the
		// impressions.
		if (error != null) {
			trackingEvents.put(
					TrackingEventKind.ERROR,
					new TrackingEvent(error, Long.MIN_VALUE, inlineAd.getError()));
		}

		String creativeId = null;
		String creativeAdId = null;

		List creatives = inlineAd.getCreatives();
		if (creatives != null && !creatives.isEmpty()) {
			// Both creative ids come from the first creative in the list.
			creativeId = ((Creative) creatives.get(0)).getId();
			creativeAdId = ((Creative) creatives.get(0)).getAdId();

			AdData creative = (AdData) creativeSelector.apply(creatives, offset);

			// Only a selected item of type 1 produces an InlineAd. Otherwise, and when creatives
			// is null, EMPTY_AD is returned.
			if (MediaTypeUtils.matches(creative.ad.getType(), 1)) {
				return new InlineAd(adId, title, adSystem, creative, trackingEvents, ad, creativeId, creativeAdId);
			}
		}

		return AdConstants.EMPTY_AD;
	}

	/**
	 * @see Function2#apply(Object, Object)
	 */
	@Override
	public Object apply(Object source, Object context) throws AppException {
		// The source must be an Ad and the context a Long.
		return parseAd((Ad) source, (Long) context);
	}
}
