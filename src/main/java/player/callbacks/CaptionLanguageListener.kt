/*
 * Stores the caption language in preferences under caption_language: kind 0 takes it from the
 * event's captionFormat property, and any other kind stores an empty string instead. Both branches
 * commit synchronously through the editor obtained from prefs.
 */
package player.callbacks

import android.content.SharedPreferences
import app.rules.ParamBinder
import com.brightcove.player.captioning.BrightcoveCaptionFormat
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener

class CaptionLanguageListener(
    val kind: Int,
    val prefs: ParamBinder
) : EventListener {

    override fun processEvent(event: Event) {
        when (kind) {
            0 -> {
                // The non-null cast throws if the event carries no captionFormat property.
                val language = (event.properties["captionFormat"] as BrightcoveCaptionFormat).language()
                val editor = prefs.editor as SharedPreferences.Editor
                editor.putString("caption_language", language)
                editor.commit()
            }

            else -> {
                val editor = prefs.editor as SharedPreferences.Editor
                editor.putString("caption_language", "")
                editor.commit()
            }
        }
    }
}
