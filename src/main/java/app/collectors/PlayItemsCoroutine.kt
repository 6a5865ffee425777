/*
 * Passes a whole playlist to startPlayback unchanged, starting at startIndex and startPositionMs.
 */
package app.collectors

import android.content.Context
import app.audio.PlaybackRequest

suspend fun AudioPlayerController.playItems(
    context: Context,
    mediaItems: ArrayList<PlaybackRequest>,
    startPositionMs: Long,
    startIndex: Int
) {
    return  startPlayback(context, mediaItems,startPositionMs,startIndex)

}
