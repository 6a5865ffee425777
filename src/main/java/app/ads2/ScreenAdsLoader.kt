/*
 * Builds a map from list position to typed ad item for one named screen. It polls the shared feed
 * in AdvertisingManager for up to five seconds and refetches the feed when it is older than its
 * refresh interval. It then reads the screen's phone or tablet ad list from the controller's feed
 * and fills each ad's trackers, unit id and landing URL. The ads are laid out either spaced from a
 * start position or in plain order, and each Ad2 is then wrapped in a class chosen by its type
 * string.
 */
package app.ads2

import ads.AdItem
import ads.AdMobileNativeInstall
import ads.BigBoxAd
import ads.MobileLeaderBoardAd
import ads.MobileNativeContentAd
import ads.MobileSponsorAd
import ads.MobileVideoAd
import ads.SmallAd
import ads.SponsoredBadgeAd
import ads.SponsoredBigBoxAd
import ads.TestAdBanner
import advertising.feed.Ad2
import android.util.Log
import feed.FeedV1
import adconfig.DeviceType
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull
import java.util.Collections

class ScreenAdsLoader(val screenName: String, val region: String?, val adKey: String) {

    /**
     * Returns null when ads are disabled or no controller exists. It returns an empty map when the
     * feed never appears or the screen has no usable ads. Otherwise it returns positions mapped to
     * ad items.
     */
    suspend fun load(): Map<Int, AdItem>? {
        // Starting with an empty map rather than null means a timeout or a missing screen yields
        // an empty result, not null.
        var result: Map<Int, AdItem>? = emptyMap()

        // This check comes before the wait, so disabled ads return at once without polling.
        if (AdvertisingManager.isAdsDisabled()) {
            return null
        }

        // Wait up to 5 seconds for the feed to become available.
        val feed = withTimeoutOrNull(5000, block = {
            Log.e("getAds", "beforeCheck")

            while (isActive && AdvertisingManager.feed == null) {
                Log.e("getAds", "checking: isActive=$isActive, feed=${AdvertisingManager.feed ?: "null"}")
                // The feed is checked about once a second, and the five second timeout cancels the
                // wait at this delay, so there are about five checks before giving up.
                delay(1000)
                Log.e("getAds", "sleep for 1s")
            }
            Log.e("getAds", "feed = ${AdvertisingManager.feed?.toString() ?: "null"}")


            AdvertisingManager.feed
        })


        if (feed != null) {
            // An empty screen name logs a warning and then throws IllegalArgumentException
            // carrying the same message.
            require(screenName.isNotEmpty()) {
                val msg = "Screen name cannot be empty"
                AdvertisingManager.adLogger.w(AdvertisingManager.TAG, msg)
                msg
            }


            val currentTime = System.currentTimeMillis()


            // If the feed was not fetched within the last feed.setting.refreshSeconds,
            // get the latest feed.
            val currentFeed = AdvertisingManager.feed
            val isFeedFresh = if (currentFeed != null) {
                // The 1000L makes the product a Long. For example, with refreshInSeconds 300 the
                // limit is 300000 ms, so a fetch 200000 ms ago counts as fresh and one 400000 ms
                // ago does not.
                currentTime - AdvertisingManager.lastFeedFetchTime < currentFeed.setting.refreshInSeconds * 1000L
            } else {
                AdvertisingManager.lastFeedFetchTime = currentTime
                false
            }
            if (!isFeedFresh) {
                // If the refetch returns null, the older feed stays in place.
                val latestFeed = AdvertisingManager.fetchFeed()
                if (latestFeed != null) {
                    AdvertisingManager.feed = latestFeed
                }
            }

            if (AdvertisingManager.adController != null) {
                val map = with(AdvertisingManager.adController!!) {
                    // Screens are read from the controller's own feed, which must be a FeedV1 or
                    // the cast throws ClassCastException.
                    with(this.feed as FeedV1) {
                        val screen = screensById[screenName]
                        // The current screen is recorded even when the lookup fails and it is
                        // null.
                        AdvertisingManager.currentScreen = screen
                        if (screen == null) {
                            adLogger.d(
                                logTag,
                                "No screen available with screenName  =  $screenName, returned an empty map"
                            )
                            null
                        } else {
                            adLogger.i(
                                logTag,
                                "Screen Name = $screenName Screen Details = $screen"
                            )

                            val deviceType = deviceType
                            val phone = screen.phone
                            val tablet = screen.tablet
                            // Device types other than phone and tablet get an empty list, which
                            // leads to the no-ads branch below.
                            val ads = when (deviceType) {
                                DeviceType.PHONE -> phone?.ads
                                DeviceType.TABLET -> tablet?.ads
                                else -> emptyList()
                            }


                            adLogger.i(logTag, "Device Type = $deviceType, Ads = $ads")

                            // This is null when the device's section is missing and -1 for other
                            // device types; either value skips placement.
                            var startPos = when (deviceType) {
                                DeviceType.PHONE -> phone?.startAt

                                DeviceType.TABLET -> tablet?.startAt

                                else -> -1

                            }


                            adLogger.i(logTag, "Ad start position = $startPos")

                            // Fill in the region if the ad zone has a {{REGION}} placeholder.
                            var adZone = screen.adZone
                            adLogger.i(logTag, "Ad start position = $adZone")
                            if (region?.isNotEmpty() == true && adZone.contains("{{REGION}}", true)) {
                                adZone = adZone.replace("{{REGION}}",  region)
                            }


                            // Bounds the loop counter below, but the do-while still places at
                            // least one ad even when maxAds is zero.
                            val maxAds = adConfig.maxAds;

                            val result = mutableMapOf<Int, Ad2>()
                            if (!ads.isNullOrEmpty() && startPos != null && startPos >= 0) {
                                val adv = mutableListOf<Ad2>()

                                // These assignments change the ad objects held by the feed itself,
                                // so the values stay on them after the call.
                                val iter = ads!!.listIterator()
                                loop@ while (iter.hasNext()) {
                                    val ad = iter.next();
                                    val type = ad.type
                                    ad.trackers = if (type != null)  extras[type] else null
                                    ad.adUnitId = adZone
                                    ad.landingUrl = if (type != null) sizesByKey[type] else null
                                    adv.add(ad)
                                } // End of while loop

                                // Screens flagged as feeds get spaced placement; others put the
                                // ads at positions 0 through n-1 and ignore startPos.
                                if (screen.feed) {
                                    // Place the ads in turn, spaced by their frequency, until each reaches its cap.
                                    run loop@{
                                        var i = 0
                                        do {
                                            // Example with startPos 1, A (cap 1, frequency 2) and
                                            // B (cap 2, frequency 3): A goes to 1 and is removed,
                                            // B goes to 4 and then 8, giving {1:A, 4:B, 8:B}.
                                            val ad = adv[i % adv.size]
                                            // Impressions are counted on the shared Ad2 objects,
                                            // so counts carry over into later calls.
                                            ad.impressions++
                                            result[startPos!!] = ad
                                            if (ad.impressions >= ad.cap) {
                                                // i is not advanced on removal, because the next ad
                                                // shifts into the same index.
                                                adv.remove(ad);
                                            } else {
                                                i++
                                            }
                                            // The next slot leaves frequency empty positions after
                                            // the one just filled.
                                            startPos = (startPos!! + ad.frequency + 1)
                                        } while (!adv.isEmpty() && i < maxAds)
                                    }
                                } else {
                                    adv.forEachIndexed { i, ad ->
                                        result.put(i, ad)
                                    }
                                }

                                // Print the rearranged list of ads
                                adLogger.d(logTag, "---- START : Displaying the rearranged list of ads ----")

                                result.keys.forEach {
                                    adLogger.d(
                                        logTag,    "Ad Position = " + it.toString() + ",  Ad Type = " + result[it].toString()
                                    )
                                }
                                adLogger.d(logTag, "---- END : Displaying the rearranged list of ads ----")
                                // The result is a read-only view, so callers cannot change the
                                // layout.
                                Collections.unmodifiableMap(result)
                            } else {
                                adLogger.d(logTag, "No ads available, returning an empty map")
                                // A null here leaves the result as the initial empty map.
                                null
                            }
                        }
                    }
                }
                // Use the map
                if (map != null && map.isNotEmpty()) {
                    // Each type string picks a wrapper class, and two badge types share
                    // SponsoredBadgeAd. A null or unlisted type throws IllegalArgumentException
                    // out of load.
                    result = map.mapValues{ entry ->
                        val value: Ad2 = entry.value

                        val adType = value.type;

                        when (adType) {
                            "AD_MOBILE_BANNER_LEADERBOARD" -> MobileLeaderBoardAd(value)

                            "AD_MOBILE_BANNER_BIG_BOX" -> BigBoxAd(value)

                            "SPONSORED_BIGBOX" -> SponsoredBigBoxAd(value)

                            "AD_MOBILE_NATIVE_CONTENT" -> MobileNativeContentAd(value)

                            "SPONSORED_BADGE" -> SponsoredBadgeAd(value)

                            "APP_SPONSORED_BADGE_SN" -> SponsoredBadgeAd(value)

                            "AD_MOBILE_VIDEO" -> MobileVideoAd(value)

                            "AD_MOBILE_NATIVE_INSTALL" -> AdMobileNativeInstall(value)

                            "TEST_AD_BANNER" -> TestAdBanner(value)

                            "AD_MOBILE_SPONSOR_100x35" -> MobileSponsorAd(value)

                            "AD_MOBILE_BANNER_SMALL" -> SmallAd(value)

                            else -> throw IllegalArgumentException("Unknown adtype: ${value.type}")
                        }
                    }
                }

            } else {
                // A missing controller is the only path after a found feed that returns null.
                result = null
            }
        }
        return result
    }


}
