/*
 * Loads ad configuration through AdvertisingManager.loadAds as cold flows and reads the device
 * advertising identifier from Google Play services. Each flow emits at most one value, and emits
 * nothing when loadAds returns null. advertisingId returns an empty string unless an identifier is
 * available and ad tracking is not limited.
 */
package app.remote

import android.app.Application
import android.util.Log
import app.ads2.AdvertisingManager
import advertising.feed.Ad2
import ads.AdItem
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object AdvertisingIds {

	private val TAG = AdvertisingManager.TAG

	/**
	 * Emits nothing when the map is null, when key 0 is absent or maps to null, or when toAd
	 * returns null.
	 */
	fun fetchConfigFlow(appId: String?, locale: String?): Flow<Ad2?> =
		flow {
			// Only the entry stored under key 0 is emitted.
			AdvertisingManager.loadAds(appId, locale)?.getOrDefault(0, null)?.toAd()?.let { emit(it) }
		}

	/**
	 * The whole map is emitted, including any entries whose value is null.
	 */
	fun fetchConfigMapFlow(screenName: String, locale: String?): Flow<Map<Int, AdItem?>?> =
		flow {
			AdvertisingManager.loadAds(screenName, locale)?.let { emit(it) }
		}

	/**
	 * Returns "" when tracking is limited, when the id is null, or after any of the three caught
	 * exceptions. Other exception types propagate to the caller.
	 */
	fun advertisingId(application: Application): String {
		var s = ""
		try {
			val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(application)
			if (advertisingIdInfo.isLimitAdTrackingEnabled) {
				Log.d(TAG, "Limit Ad Tracking is enabled by the user, setting ad ID to \"\"")
				return s
			}
			Log.d(TAG, "Limit Ad Tracking disabled; ad ID value: " + advertisingIdInfo.id)
			advertisingIdInfo.id?.let { s = it }
		} catch (e: GooglePlayServicesNotAvailableException) {
			Log.d(TAG, "GooglePlayServicesNotAvailableException while retrieving the advertising identifier " + e.localizedMessage)
		} catch (e: GooglePlayServicesRepairableException) {
			Log.d(TAG, "GooglePlayServicesRepairableException while retrieving the advertising identifier " + e.localizedMessage)
		} catch (e: IOException) {
			Log.d(TAG, "IOException while retrieving the advertising identifier " + e.localizedMessage)
		}
		Log.d(TAG, "Returning ad ID value: $s")
		return s
	}
}
