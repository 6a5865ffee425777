/*
 * Connects to the AudioPlayerService session through a MediaController, turns PlaybackRequest
 * lists into Media3 MediaItems and starts playback at a given index and position. Each start
 * releases the previous controller, stores the requests in mediaItems and attaches a
 * PlayerListener that reads them back by player index. Because of that lookup, mediaItems and the
 * controller's playlist must stay in the same order. release() drops the controller and its
 * connection future, and startPlayback calls it first every time.
 */
package app.collectors

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import app.audio.AudioController
import app.audio.AudioType
import app.audio.EmitAudioItem
import app.audio.PlaybackRequest
import app.obleno.sdk.OblenoSdk
import com.google.common.util.concurrent.ListenableFuture
import com.prilano.android.core.radio.player.AudioPlayerService
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.ArrayList
import com.google.common.util.concurrent.MoreExecutors
import kotlinx.coroutines.SupervisorJob

 class AudioPlayerController : CoroutineScope {


     /**
      * Kept in the same order as the controller's playlist, because PlayerListener indexes it with
      * currentMediaItemIndex.
      */
     var mediaItems: List<PlaybackRequest> = ArrayList()
     /**
      * Kept so release() can cancel and release the pending session connection.
      */
     private lateinit var controllerFuture: ListenableFuture<MediaController>
    /**
     * Reading it before the first startPlayback assigns it throws, which is why the first
     * release() fails.
     */
    lateinit var controller: MediaController
    /**
     * A single listener instance that keeps a reference back to this object, so it can read
     * mediaItems and controller.
     */
    private val listener = PlayerListener(this)

    /**
     * Suspends until the session connects, then loads all requests and prepares. startIndex picks
     * the entry and startPositionMs the offset: startIndex 2 with 30000 starts the third request
     * 30 s in. mediaItems must not be empty, since first() throws on an empty list.
     */
    suspend fun startPlayback(context: Context,mediaItems: ArrayList<PlaybackRequest>,startPositionMs: Long,startIndex: Int) {
        // Fails on the first start, when there is nothing to release yet
        try {
            release()
        }catch (e:Exception){}
        // Assigned before the controller receives items, because the transition callback fired by
        // setMediaItems reads this list.
        this.mediaItems = mediaItems
            val audioMedia = mediaItems.first()
            // Posts the first request to AudioController at once, before the session has
            // connected.
            AudioController.launch { AudioController.postView(EmitAudioItem(audioMedia)) }
                val sessionToken = SessionToken(context, ComponentName(context, AudioPlayerService::class.java))
                controllerFuture = MediaController.Builder(context, sessionToken).buildAsync()
                // Suspends the coroutine until the Guava future has built the MediaController,
                // then resumes with it.
                controller = suspendCoroutine { continuation ->

                    controllerFuture.addListener(
                        { continuation.resume(controllerFuture.get()) },
                        // Runs on the thread that completes the future, so no executor is left behind
                        MoreExecutors.directExecutor()
                    )
                }
                // Set before prepare() so playback begins as soon as the player is ready.
                controller.playWhenReady = true
                // Attached before the items are set so the first item transition reaches the
                // listener.
                controller.addListener(listener)
                controller.clearMediaItems()
                // Live requests use the decorated URL, or the raw token when decoration returns
                // null; other requests play the token as is. Title, artist and artwork come from
                // message, sessionId and state.large.
                val list = mediaItems.map { it ->
                    MediaItem.Builder()
                        .setUri(if (it.source == AudioType.LIVE) OblenoSdk.decorateUrl(it.token) ?: it.token else it.token)
                        .setMediaMetadata(
                            MediaMetadata.Builder()
                                .setTitle(it.message)
                                .setArtist(it.sessionId)
                                .setArtworkUri(Uri.parse(it.state.large))
                                .setIsBrowsable(false)
                                .setExtras(
                                    if(it.source == AudioType.LIVE) {
                                        Bundle().apply {
                                            // Unknown duration for live streams
                                            putLong("android.media.metadata.DURATION", -1)
                                        }
                                    }else{
                                        null
                                    }
                                )
                                .build()
                        )
                        .build()
                }
                controller.setMediaItems(list, startIndex,startPositionMs)
                controller.prepare()
    }
    /**
     * Touches controller first, so it throws until a start has assigned it.
     */
    fun release() {
        controller.stop()
        controller.release()
        controllerFuture.cancel(true)
        MediaController.releaseFuture(controllerFuture)
        coroutineContext.cancel()
    }

    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main
}
