/*
 * Rewrites the device's Airship tag groups from the alert toggles and the selected region, but
 * only while the first-run flag is true; otherwise the call does nothing. The region group gets
 * the region name alone, and the notification group gets the enabled alert types.
 */
package app.main

import com.prilano.citynews.service.dataprovider.domain.model.Region
import com.urbanairship.UAirship
import java.util.Collections
import java.util.LinkedHashSet

class NotificationTagUpdater(private val viewModel: MainViewModel) {

    operator fun invoke(
        breaking: Boolean,
        traffic: Boolean,
        weather: Boolean,
        region: Region,
        first: Boolean
    ) {
        if (first) {
            // The insertion order is news, weather, traffic. For example, breaking and traffic on
            // with weather off gives {news, traffic}, and all three off passes an empty set.
            val tags = LinkedHashSet<String>()
            if (breaking) tags.add("news")
            if (weather) tags.add("weather")
            if (traffic) tags.add("traffic")

            // Forces the lazy notification manager to be created before the tags are edited; the
            // returned instance is not used.
            viewModel.notificationManager.get()
            // Replaces the Airship tag groups for the region and the enabled alert types
            val manager = UAirship.shared().channel
            val rawTagGroupsHistoryEditor = manager.editTagGroups()
            rawTagGroupsHistoryEditor.setTags("region-tag", Collections.singleton(region.regionName))
            rawTagGroupsHistoryEditor.setTags("notification-tag", tags)
            // The tag edits take effect only on apply().
            rawTagGroupsHistoryEditor.apply()
        }
    }
}
