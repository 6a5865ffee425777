/*
 * For each region from regionFlow, sends a video-screen page view, then collects that region's
 * video pre-roll ad config, storing it and firing a targeting call when it has an endpoint, and
 * only afterwards loads the video menu.
 */
package app.ads

import com.prilano.citynews.service.analytics.PageInfo
import com.prilano.citynews.service.analytics.Utils
import kotlinx.coroutines.flow.collectLatest

internal suspend fun VideoViewModel.trackPageViews() {
    // collectLatest cancels the previous region's unfinished work, including its config
    // collection, when a new region arrives.
    regionFlow.collectLatest { region ->
        analyticsManager.sendPageViewEvent(
            PageInfo(
                selectedRegion = region.regionName,
                name = Utils.ScreenName.VIDEO,
                section = Utils.ScreenName.VIDEO,
                subSection = Utils.ScreenName.VIDEO
            )
        )
        advertisingIds.fetchConfigFlow("videopreroll", region.regionName.lowercase()).collect { config ->
            // Kept for the pre-roll ad unit of the videos opened from this screen.
            ad = config
            if(config?.targettingEndpoint != null) {
                config.targettingEndpoint.run {
                    sendTargetingCall(
                        url = fullUrl,
                        page = page,
                        externalIP = externalIP,
                        ignorePromotionCheck = ignorePromotionCheck
                    )
                }
            }
        }
        // Reached only once the config flow above completes, so a config flow that keeps emitting
        // holds back the menu load.
        loadVideoMenu()
    }
}
