package com.prilano.citynews.widgets

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.edit
import com.prilano.citynews.R
import dagger.hilt.android.AndroidEntryPoint
import app.newsfeed.ui.WidgetConfigContent

@AndroidEntryPoint
class TopStoriesAppWidgetConfig : Hilt_TopStoriesAppWidgetConfig() {
    /**
     * These keys must match the ones TopStoriesWidgetReceiver.onDeleted removes. With id 7, for
     * example, the stored key is "region7".
     */
    val prefsName: String = "prefs"
    val regionKey: String = "region"

    var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        ComposeView(this).apply {
            setContent {
                // The region list; a tap on a region calls onRegionSelected
                WidgetConfigContent(this@TopStoriesAppWidgetConfig)
            }
            setContentView(this)
        }
        // A missing extras bundle falls back to 0, and so does a missing key. Both equal
        // AppWidgetManager.INVALID_APPWIDGET_ID, so either case finishes the activity.
        appWidgetId = intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: 0
        // Set the result to CANCELED. This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.
        val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(RESULT_CANCELED, resultValue)

        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
        }
    }

    /**
     * Saves the picked region for this widget (key regionKey followed by the widget id), shows the
     * widget's loading layout, asks TopStoriesWidgetReceiver to refresh the widget, and returns
     * RESULT_OK with the widget id.
     */
    fun onRegionSelected(regionId: String) {
        val appWidgetManager = AppWidgetManager.getInstance(this)
        val views = RemoteViews(packageName, R.layout.widget_loading)

        // commit writes synchronously, so the region is stored before the widget is refreshed
        // and the activity finishes.
        getSharedPreferences(prefsName, MODE_PRIVATE).edit(commit = true) {
            putString(regionKey + appWidgetId, regionId)
        }

        appWidgetManager.updateAppWidget(appWidgetId, views)
        sendBroadcast(
            Intent(this, TopStoriesWidgetReceiver::class.java)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId))
        )

        val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(RESULT_OK, resultValue)
        finish()
    }
}
