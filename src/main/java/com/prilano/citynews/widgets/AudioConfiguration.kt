package com.prilano.citynews.widgets

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import androidx.compose.ui.platform.ComposeView
import app.newsfeed.ui.AudioWidgetScaffold
import app.newsfeed.ui.saveAudioConfiguration
import com.prilano.citynews.R
import com.prilano.citynews.service.dataprovider.domain.repo.regionmaster.RegionMasterRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AudioConfiguration : Hilt_AudioConfiguration() {
    /**
     * These keys must match the ones AudioWidgetReceiver removes when the widget is deleted.
     */
    val prefsName: String = "prefs_audio"
    val regionKey: String = "region_audio"

    var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    @Inject
    lateinit var regionMasterRepository: RegionMasterRepository
    val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        ComposeView(this).apply {
            setContent {
                // The regions with live radio; a tap on one calls onRegionSelected
                AudioWidgetScaffold(this@AudioConfiguration)
            }
            setContentView(this)
        }
        // A missing extras bundle falls back to 0, and so does a missing key.
        // AppWidgetManager.INVALID_APPWIDGET_ID is 0, so either case reaches finish().
        appWidgetId = intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: 0
        // Set the result to CANCELED. This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.
        val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(RESULT_CANCELED, resultValue)

        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // The CANCELED result set above is what the host receives.
            finish()
        }
    }

    /**
     * Looks up the region's live radio and logos and stores them for this widget
     * (saveAudioConfiguration, which returns RESULT_OK and finishes), then asks AudioWidgetReceiver
     * to redraw the widget with them.
     */
    fun onRegionSelected(regionCode: String) {
        val appWidgetManager = AppWidgetManager.getInstance(this)
        val views = RemoteViews(packageName, R.layout.widget_loading)

        scope.launch {
            saveAudioConfiguration(this@AudioConfiguration, regionCode, appWidgetManager, views)
            sendBroadcast(
                Intent(this@AudioConfiguration, AudioWidgetReceiver::class.java)
                    .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId))
            )
        }
    }
}
