package com.prilano.citynews.widgets

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.prilano.citynews.service.dataprovider.domain.repo.regionmaster.RegionMasterRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AudioConfiguration : Hilt_AudioConfiguration() {
    /**
     * These keys must match the ones AudioWidgetReceiver removes when the widget is deleted.
     */
    private val prefsName: String = "prefs_audio"
    private val regionKey: String = "region_audio"

    private var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    @Inject
    lateinit var regionMasterRepository: RegionMasterRepository
    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        ComposeView(this).apply {
            setContent {
                CityNewsTheme {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        RegionList(
                            prefsName = prefsName,
                            regionKey = regionKey,
                            defaultRegion = "toronto",
                            appWidgetId = appWidgetId,
                            onItemSelected = { regionName, logoLight, logoDark ->
                                scope.launch {
                                    // The order matters here: the radio URL is looked up first,
                                    // then prefs are written, then the widget is told to reload
                                    // its config. The service start follows, and the host callback
                                    // comes last.
                                    val liveRadioUrl = getLiveRadioUrlWithName(regionName)
                                    updateWidgetPref(appWidgetId, regionName, logoLight, logoDark, liveRadioUrl)
                                    AudioWidget.stateFlow.emit(
                                        JsonAndroid(NotificationConstants.EXTRA_UPDATE_WIDGET_CONFIG_VALUE, getAvailableGlanceId().firstOrNull())
                                    )
                                    AudioWidget.stateFlow.emit(
                                        JsonAndroid(NotificationConstants.EXTRA_START_SERVICE_VALUE, null)
                                    )
                                    callbackWidgetConfig()
                                }
                            },
                            prepareList = {
                                scope.async {
                                    // If the repository returns null, the result is an empty list.
                                    mutableListOf<RadioData>().apply {
                                        regionMasterRepository.prepareAvailableLiveRadio()?.forEach { filtered ->
                                            add(AppUtils.getRegionWidgetData(filtered))
                                        }
                                    }
                                }
                            }
                        )
                    }
                }
            }
            setContentView(this)
        }
        // Set the result to CANCELED. This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.
        val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(RESULT_CANCELED, resultValue)
        // A missing extras bundle falls back to 0, and so does a missing key.
        // AppWidgetManager.INVALID_APPWIDGET_ID is 0, so either case reaches finish().
        appWidgetId = intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: 0

        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // The CANCELED result set above is what the host receives.
            finish()
        }
    }
}
