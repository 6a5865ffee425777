/*
 * Builds the audio widget setup result for one chosen region. It fetches that region's master data
 * and takes the live stream URL and the light and dark logo URLs from the audio menu. It saves
 * them with the region under keys ending in the widget id, then redraws the widget and finishes
 * configuration with RESULT_OK.
 */
package app.newsfeed.ui

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.core.content.edit
import com.prilano.citynews.service.dataprovider.domain.model.SubMenuItem
import com.prilano.citynews.service.dataprovider.utils.AudioSubMenuType
import com.prilano.citynews.service.dataprovider.utils.MenuType
import com.prilano.citynews.service.dataprovider.utils.Result
import com.prilano.citynews.widgets.AudioConfiguration

@Suppress("NAME_SHADOWING")
suspend fun saveAudioConfiguration(
    configuration: AudioConfiguration,
    regionCode: String,
    appWidgetManager: AppWidgetManager,
    views: RemoteViews
) {
    // Stays null unless the fetch succeeds and an audio menu with sub-items is found.
    var feed: List<SubMenuItem>? = null
    val repo = configuration.regionMasterRepository
    val response = repo.getRegionMasterRemoteDataGivenRegion(regionCode)
    // Any of the three URLs that cannot be found is saved as "unavailable", not left out.
    var liveRadioUrl = "unavailable"
    var logoUrlLight = "unavailable"
    var logoUrlDark = "unavailable"
    when (response) {
        is Result.Success -> {
            // Only the first menu whose id equals the AUDIO menu id, converted to Int, is used. If
            // the menu list is null or has no audio entry, feed is null and all three URLs stay
            // "unavailable".
            feed = response.data.menu?.filter { menu -> menu.menuItemId == MenuType.AUDIO.menuId.toInt() }?.firstOrNull()?.subMenuItems?.filter {
                it.menuItemId == AudioSubMenuType.FEED_AUDIO.menuId ||
                        it.menuItemId == AudioSubMenuType.DARK_ICON.menuId ||
                        it.menuItemId == AudioSubMenuType.LIGHT_ICON.menuId
            }
            // Each URL is looked up by its sub-item id, so the item order does not decide which
            // URL lands in which key.
            liveRadioUrl = feed?.firstOrNull { it.menuItemId == AudioSubMenuType.FEED_AUDIO.menuId }?.menuNavigationShowUrl ?: "unavailable"
            logoUrlLight = feed?.firstOrNull { it.menuItemId == AudioSubMenuType.LIGHT_ICON.menuId }?.menuNavigationShowUrl ?: "unavailable"
            logoUrlDark = feed?.firstOrNull { it.menuItemId == AudioSubMenuType.DARK_ICON.menuId }?.menuNavigationShowUrl ?: "unavailable"
            // With commit = true the values are written at once, before updateAppWidget below
            // runs.
            configuration.getSharedPreferences(configuration.prefsName,
                                 Context.MODE_PRIVATE).edit(commit = true) {
                // Every key ends with the widget id, so widgets keep separate settings; widget 12,
                // for example, gets logo_url_light12.
                putString("${configuration.regionKey}${configuration.appWidgetId}", regionCode)
                putString("logo_url_light${configuration.appWidgetId}", logoUrlLight)
                putString("logo_url_dark${configuration.appWidgetId}", logoUrlDark)
                putString("live_radio_url${configuration.appWidgetId}", liveRadioUrl)
            }
        }

        else -> {}
    }
    // This also runs when the fetch fails, so configuration still ends with RESULT_OK but nothing
    // is saved.
    appWidgetManager.updateAppWidget(configuration.appWidgetId, views)
    // The result intent carries the widget id back to the widget host.
    val resultValue = Intent().apply {
        putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, configuration.appWidgetId)
    }
    configuration.setResult(Activity.RESULT_OK, resultValue)
    configuration.finish()
}
