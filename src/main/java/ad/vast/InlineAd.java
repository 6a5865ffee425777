package ad.vast;

import com.brightcove.player.logging.Log;
import com.brightcove.player.util.collection.Multimap;

import types.MediaTypeUtils;

import java.util.Collections;
import java.util.List;

/**
 * The inline ad.
 */
public final class InlineAd implements VastAd {
	/**
	 * The id.
	 */
	public final String id;

	/**
	 * The VAST ad title.
	 */
	public final String title;

	/**
	 * The VAST ad system name.
	 */
	public final String adSystem;

	/**
	 * The creative id of the ad.
	 */
	public final String creativeId;

	/**
	 * The creative ad id of the ad.
	 */
	public final String creativeAdId;

	/**
	 * The raw ad.
	 */
	public final Object rawAd;

	/**
	 * The adData.
	 */
	public final AdData adData;

	/**
	 * The tracking entries keyed by event kind.
	 */
	public final Multimap impressions;

	/**
	 * Constructs a new InlineAd for the given parameters.
	 *
	 * @param id The id.
	 * @param title The title.
	 * @param adSystem The ad system.
	 * @param adData The ad data.
	 * @param impressions The tracking entries.
	 * @param rawAd The raw ad.
	 * @param creativeId The creative id.
	 * @param creativeAdId The creative ad id.
	 */
	public InlineAd(String id, String title, String adSystem, AdData adData, Multimap impressions, Object rawAd, String creativeId, String creativeAdId) {
		this.id = id;
		this.title = title;
		this.adSystem = adSystem;
		this.creativeId = creativeId;
		this.creativeAdId = creativeAdId;
		this.adData = adData;
		// The multimap is kept as given, keyed by TrackingEventKind, and holds both impression and
		// error entries.
		this.impressions = impressions;
		this.rawAd = rawAd;
	}

	/**
	 * @see VastAd#getId()
	 */
	@Override
	public String getId() {
		return this.id;
	}

	/**
	 * @see VastAd#getTitle()
	 */
	@Override
	public String getTitle() {
		return this.title;
	}

	/**
	 * @see VastAd#getAdSystem()
	 */
	@Override
	public String getAdSystem() {
		return this.adSystem;
	}

	/**
	 * @see VastAd#getRawAd()
	 */
	@Override
	public Object getRawAd() {
		return this.rawAd;
	}

	/**
	 * @see VastAd#getDuration()
	 */
	@Override
	public long getDuration() {
		// Duration, start and end all come from the selected item in adData, not from the raw ad.
		return this.adData.ad.getDuration();
	}

	/**
	 * @see VastAd#getStartTime()
	 */
	@Override
	public long getStartTime() {
		return this.adData.ad.getStart();
	}

	/**
	 * @see VastAd#getEndTime()
	 */
	@Override
	public long getEndTime() {
		return this.adData.ad.getEnd();
	}

	/**
	 * @see VastAd#getSkipOffset()
	 */
	@Override
	public long getSkipOffset() {
		return this.adData.ad.getSkipOffset();
	}

	/**
	 * @see VastAd#getTrackingUrls(TrackingEvent, int)
	 */
	@Override
	public List getTrackingUrls(TrackingEvent eventType, int eventSubtype) {
		// The subtype is mapped through MediaTypeUtils.indexOf. Index 0 reads the main item and
		// index 1 the first creative, or an empty list when there are no creatives.
		int memberCategory = MediaTypeUtils.indexOf(eventSubtype);

		switch (memberCategory) {
			case 0:
				return this.adData.ad.getTrackingsFor(eventType);
			case 1:
				List creatives = this.adData.creatives;
				return creatives.size() > 0
						? ((AdItem)creatives.get(0)).getTrackingsFor(eventType)
						: Collections.emptyList();
			default:
				// Any other index is logged with a name taken from the raw subtype (1 LINEAR, 2
				// COMPANION, 3 UNSUPPORTED, otherwise null) and yields an empty list.
				Log.e("j", "Type not supported: " + ((eventSubtype == 1) ? "LINEAR" : ((eventSubtype == 2) ? "COMPANION" : ((eventSubtype == 3) ? "UNSUPPORTED" : "null"))));
				return Collections.emptyList();
		}
	}

	/**
	 * @see VastAd#getImpressions()
	 */
	@Override
	public List getImpressions() {
		// Only the impression entries are returned; the ERROR entry stays in the map.
		return this.impressions.get(TrackingEventKind.IMPRESSION);
	}

	/**
	 * @see VastAd#isLinear()
	 */
	@Override
	public boolean isLinear() {
		// For ads built by AdParser this is always true, since AdParser constructs an InlineAd
		// only when the type matches 1.
		return MediaTypeUtils.matches(this.adData.ad.getType(), 1);
	}

	/**
	 * @see VastAd#getAdExtension()
	 */
	@Override
	public Object getAdExtension() {
		return this.adData.ad.getExtensions();
	}

	/**
	 * @see VastAd#getFirstCreativeData()
	 */
	@Override
	public Object getFirstCreativeData() {
		AdData adInfo = this.adData;
		// Returns the first creative's raw data, or null when there are no creatives.
		return !adInfo.creatives.isEmpty() ? ((AdItem)adInfo.creatives.get(0)).getExtensions() : null;
	}

	/**
	 * @see VastAd#getCompanion()
	 */
	@Override
	public CompanionAd getCompanion() {
		return this.adData.ad.getClickInfo();
	}

	/**
	 * @see VastAd#hasCreatives()
	 */
	@Override
	public boolean hasCreatives() {
		return !this.adData.creatives.isEmpty();
	}

	/**
	 * @see VastAd#getCreativeId()
	 */
	@Override
	public String getCreativeId() {
		return this.creativeId;
	}

	/**
	 * @see VastAd#getCreativeAdId()
	 */
	@Override
	public String getCreativeAdId() {
		return this.creativeAdId;
	}

	/**
	 * @see VastAd#getAdType()
	 */
	@Override
	public int getAdType() {
		// The fixed type is 2, so AdBreakWindow.hasCompanionAd, which looks for 3, never counts an
		// InlineAd.
		return 2;
	}

	/**
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		// When AdParser builds the ad, the title is never null, since AdParser maps null to an
		// empty string.
		return this.title;
	}
}
