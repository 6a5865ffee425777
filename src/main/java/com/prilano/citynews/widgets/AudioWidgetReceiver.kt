/*
 * Glance receiver for the audio widget. It draws AudioWidget with the injected media player
 * service. When widgets are removed, it clears each widget's stored settings and dispatches
 * WidgetDeleted to the player's audio controller.
 */
package com.prilano.citynews.widgets

import android.content.Context
import androidx.core.content.edit
import androidx.glance.appwidget.GlanceAppWidget
import command.WidgetDeleted
import dagger.hilt.android.AndroidEntryPoint
import app.newsfeed.ui.AudioWidget
import javax.inject.Inject
import app.player.MediaPlayerService

@AndroidEntryPoint
class AudioWidgetReceiver : Hilt_AudioWidgetReceiver() {
    /**
     * The getter builds a new AudioWidget on every access, using the service injected below.
     */
    override val glanceAppWidget: GlanceAppWidget
        get() = AudioWidget(mediaPlayerService)

    @Inject
    lateinit var mediaPlayerService: MediaPlayerService

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        val prefsName = "prefs_audio"
        val regionKey = "region_audio"
        val logoKeyLight = "logo_url_light"
        val logoKeyDark = "logo_url_dark"
        val liveRadioKey = "live_radio_url"

        val preference = context.getSharedPreferences(
            prefsName,
            Context.MODE_PRIVATE
        )
        // Each value is keyed by its prefix followed by the widget id, for example
        // "region_audio5". Without commit, edit applies the removals asynchronously.
        preference.edit {
            appWidgetIds.forEach { appWidgetId ->
                remove(regionKey + appWidgetId)
                remove(logoKeyLight + appWidgetId)
                remove(logoKeyDark + appWidgetId)
                remove(liveRadioKey + appWidgetId)
            }
        }

        mediaPlayerService.audioController.dispatch(WidgetDeleted)
        super.onDeleted(context, appWidgetIds)
    }
}
