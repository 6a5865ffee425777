package com.prilano.citynews.widgets

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import app.newsfeed.ui.TopStoriesGlanceWidget
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TopStoriesAppWidgetConfig : Hilt_TopStoriesAppWidgetConfig() {
    /**
     * These keys must match the ones TopStoriesWidgetReceiver.onDeleted removes. With id 7, for
     * example, the stored key is "region7".
     */
    private val prefsName: String = "prefs"
    private val regionKey: String = "region"

    private var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID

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
                            onItemSelected = { regionName ->
                                lifecycleScope.launch {
                                    // The region is saved before the widget is told to reload, and
                                    // the host callback is sent only after both steps.
                                    updateWidgetPref(appWidgetId, regionName)
                                    TopStoriesGlanceWidget.stateFlow.emit(
                                        JsonAndroid(
                                            NotificationConstants.EXTRA_UPDATE_WIDGET_CONFIG_VALUE,
                                            getAvailableGlanceId().firstOrNull()
                                        )
                                    )
                                    callbackWidgetConfig()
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
        // A missing extras bundle falls back to 0, and so does a missing key. Both equal
        // AppWidgetManager.INVALID_APPWIDGET_ID, so either case finishes the activity.
        appWidgetId = intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: 0

        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
        }
    }
}
