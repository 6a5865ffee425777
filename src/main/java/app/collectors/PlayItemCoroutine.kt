/*
 * Plays a single request as a one-item playlist, at index 0 from the given position.
 */
package app.collectors

import android.content.Context
import app.audio.PlaybackRequest

suspend fun AudioPlayerController.playItem(context: Context, mediaItem: PlaybackRequest, startPositionMs: Long) {
    return  startPlayback(context, arrayListOf(mediaItem),startPositionMs,0)
}
