/*
 * A single callback object adapts many listener, parser, factory and continuation interfaces,
 * keeping two untyped captured values that each method casts to the types its branch expects. A
 * kind or pair of values that does not match a branch fails with a ClassCastException only when
 * the callback fires, not at construction. The methods with logic of their own do four things:
 * they advance or retry a persistent queue, parse remote-data payloads from an HTTP body, record
 * an app pause, and cap video track candidates by viewport size. Most other branches pass the
 * captured pair and the callback's arguments straight to static helpers on the owning class.
 */
package app.dispatch

import android.graphics.Point
import android.os.RemoteException
import android.view.Surface

import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Event
import com.brightcove.player.controller.SourceSelector
import com.brightcove.player.event.EventListener
import com.brightcove.player.model.Video
import com.brightcove.player.playback.MediaPlayerPlayback
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler

import java.util.Date
import java.util.concurrent.TimeUnit

import app.media.BundleList
import app.media.MediaListener
import app.media.MediaTrackGroup
import app.media.PlayableItem
import app.media.PlaylistMetadata
import app.media.TrackParameters

import app.ads.nativeview.ControllerBinding
import app.ads.nativeview.RemoteSession
import app.ads.nativeview.ViewModel

import app.channels.ChannelAssociation
import app.channels.ChannelType
import app.dratabex.DataEntity
import app.dratabex.PersistentDrataBex
import app.dratabex.QueueTask
import app.json.HttpException
import app.json.JsonMap
import app.json.JsonUtils
import app.remotedata.RemoteDataInfo
import app.remotedata.RemoteDataPayload
import app.remotedata.RemoteDataResult
import app.rules.ResponseParser
import app.storage.PreferenceStore
import app.support.LifecycleTracker
import app.callbacks.TimestampUtils
import app.util.Dimensions
import app.util.ListenerEvent
import app.xdm.AppCloseData

// One callback object serving several listener interfaces; [kind] selects what each method does.
class VideoUiState(val kind: Int, val first: Any, val second: Any) : TrackInfoFactory, AdobeCallback<Any>, ResponseParser, EventListener, SynchronizationGuard.CriticalSection<Any?>, ListenerSet.Event<Any>, ListenerSet.IterationFinishedEvent<Any>, DefaultTrackSelector.TrackInfo.Factory<Nothing>, Continuation<Any?, Any?>, ViewModel, ListenerEvent<Any> {
    /**
     * On success the finished head entry is dropped, the busy flag is cleared and draining
     * continues. On failure the head stays queued and the busy flag is left untouched, and a
     * QueueTask is scheduled after the sender's retry interval for the entity held in second.
     */
    fun onForegroundChanged(success: Boolean) {
        val queue = first as PersistentDrataBex
        if (success) {
            // The head is removed before busy is cleared and drain is called, so the drain that
            // follows never sees the entry that just finished.
            queue.dataQueue.removeHead()
            queue.busy.set(false)
            queue.drain()
        } else {
            // The interval is read as seconds, because it is passed to schedule together with
            // TimeUnit.SECONDS.
            val delay = queue.sender.retryInterval(second as DataEntity)
            val task = QueueTask(queue, 1)
            queue.executor.schedule(task, delay, TimeUnit.SECONDS)
        }
    }

    @Throws(HttpException::class)
    override fun parseResponse(status: Int, headers: LinkedHashMap<*, *>, body: String): Any? = when (kind) {
        // Any status other than 200 returns null instead of throwing, so the caller has to treat
        // null as a failed association.
        4 -> {
            val channelId = first as String
            val channelType = second as ChannelType
            if (status == 200) {
                ChannelAssociation(channelId, channelType)
            } else {
                null
            }
        }
        else -> {
            // Here first is a function that turns the Last-Modified header value into the
            // RemoteDataInfo shared by every payload. An absent header reaches it as null, because
            // a map lookup of a missing key returns null.
            val infoFactory = first as (Any?) -> Any?
            if (status == 200) {
                val info = infoFactory(headers["Last-Modified"]) as RemoteDataInfo
                val payloads = JsonUtils.parseString(body).optMap().opt("payloads").optList()
                val list = ArrayList<RemoteDataPayload>()
                for (item in payloads) {
                    // Each element of the payloads list must be a map; type and timestamp are
                    // required fields, while data is optional.
                    val json = item.requireMap()
                    // A missing type or timestamp throws HttpException, which aborts the whole
                    // parse instead of skipping that one payload.
                    val typeValue = json.get("type") ?: throw HttpException("Missing required field: 'type'")
                    val type: String = typeValue.optString()
                    val timestampValue = json.get("timestamp") ?: throw HttpException("Missing required field: 'timestamp'")
                    val timestampText: String = timestampValue.optString()
                    // A timestamp that cannot be parsed is rethrown as HttpException with the
                    // original exception as its cause, so callers only deal with one exception
                    // type.
                    val timestamp: Long = try {
                        TimestampUtils.parse(timestampText)
                    } catch (e: Exception) {
                        throw HttpException("Invalid timestamp $timestampText", e)
                    }
                    val dataValue = json.get("data")
                    // When data is absent, or optMap gives null, the payload gets
                    // JsonMap.EMPTY_MAP instead, so every payload carries non-null data.
                    var data: JsonMap? = if (dataValue == null) null else dataValue.optMap() as JsonMap
                    if (data == null) {
                        data = JsonMap.EMPTY_MAP
                    }
                    list.add(RemoteDataPayload(type, timestamp, data, info))
                }
                // Kotlin's toSet keeps the first-seen order and removes duplicates by equals, so
                // two payloads with identical type, timestamp, data and info end up as one entry.
                val set: Set<RemoteDataPayload> = list.toSet()
                RemoteDataResult(info, set)
            } else {
                // Any status other than 200, including other 2xx codes, gives no result rather
                // than an error.
                null
            }
        }
    }

    /**
     * The value must be a Boolean, and only true does anything. The event's timestamp is saved as
     * the pause time, and then an AppCloseData built from the stored start timestamp and that
     * pause time is dispatched with the event. A false value is ignored.
     */
    override fun call(value: Any) {
        val paused = value as Boolean
        val tracker = first as LifecycleTracker
        if (paused) {
            val event = second as Event
            val timestamp = event.f
            val store = tracker.store
            val collection = store.collection
            // When the store has no collection the pause time is not persisted, but the close data
            // is still dispatched.
            if (collection != null) {
                (collection as PreferenceStore).setLong("v2AppPauseTimestampMillis", timestamp)
            }
            val startTimestamp = store.storedTimestamp()
            tracker.dispatch(AppCloseData.create(startTimestamp, timestamp, timestamp, false), event)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(rendererIndex: Int, group: TrackGroup, formatSupports: IntArray): List<Nothing> {
        return when (kind) {
            21 -> DefaultTrackSelector.b(first as DefaultTrackSelector.Parameters, second as IntArray, rendererIndex, group, formatSupports) as List<Nothing>
            else -> DefaultTrackSelector.e(first as DefaultTrackSelector.Parameters, second as String, rendererIndex, group, formatSupports) as List<Nothing>
        }
    }

    /**
     * Kind 0 builds video candidates that carry a within-viewport flag, and every other kind
     * builds text candidates that carry the String held in second.
     */
    override fun buildTrackInfos(rendererIndex: Int, group: MediaTrackGroup, support: IntArray): ImmutableList<Any> {
        return when (kind) {
            0 -> {
                // This is the support value for the whole renderer, taken from the array held in
                // second at rendererIndex.
                val mixedSupport = (second as IntArray)[rendererIndex]
                val params = first as SelectorParameters
                val viewportWidth = params.viewportWidth
                var viewportHeight: Int
                var maxPixels: Int
                // A pixel cap is worked out only when both viewport dimensions are set. If either
                // one is Int.MAX_VALUE there is no cap, and every track counts as within the
                // viewport.
                if (viewportWidth != Int.MAX_VALUE && run { viewportHeight = params.viewportHeight; viewportHeight } != Int.MAX_VALUE) {
                    maxPixels = Int.MAX_VALUE
                    for (index in 0 until group.length) {
                        val format = group.formats[index]
                        val width = format.width
                        // Formats whose width or height is not positive have no size to compare,
                        // so they cannot set the cap.
                        if (width > 0) {
                            val height = format.height
                            if (height > 0) {
                                val fitHeight: Int
                                val fitWidth: Int
                                // The viewport may be rotated to match the orientation of the video.
                                if (params.viewportOrientationMayChange && ((width > height) != (viewportWidth > viewportHeight))) {
                                    // The width and height are swapped when the video's landscape
                                    // or portrait shape differs from the viewport's.
                                    fitHeight = viewportWidth
                                    fitWidth = viewportHeight
                                } else {
                                    fitWidth = viewportWidth
                                    fitHeight = viewportHeight
                                }
                                // The two cross products decide which side of the viewport limits
                                // the fit while keeping the video's aspect ratio. For a 1000x1000
                                // video in a 1280x720 viewport they are 720000 and 1280000, so
                                // height limits, and ceilDivide(720000, 1000) gives a point of
                                // 720x720. For 1920x1080 in 1280x720 both products are 1382400,
                                // and the result is 1280x720.
                                val scaledByHeight = width * fitHeight
                                val scaledByWidth = height * fitWidth
                                val point: Point
                                if (scaledByHeight >= scaledByWidth) {
                                    val scaled = Dimensions.ceilDivide(scaledByWidth, width)
                                    point = Point(fitWidth, scaled)
                                } else {
                                    val scaled = Dimensions.ceilDivide(scaledByHeight, height)
                                    point = Point(scaled, fitHeight)
                                }
                                val formatWidth = format.width
                                val pixels = formatWidth * height
                                // A format qualifies when it reaches at least 98% of the fitted
                                // size on both sides, and the smallest qualifying pixel count
                                // becomes the cap. For a 1280x720 point the thresholds are 1254
                                // and 705, so a 1280x720 format qualifies with 921600 pixels.
                                if (formatWidth >= (point.x * 0.98f).toInt() && height >= (point.y * 0.98f).toInt() && pixels < maxPixels) {
                                    maxPixels = pixels
                                }
                            }
                        }
                    }
                } else {
                    maxPixels = Int.MAX_VALUE
                }
                val immutableList: ImmutableList.Builder<Any> = ImmutableList.builder()
                for (index in 0 until group.length) {
                    val pixelCount = group.formats[index].pixelCount()
                    val withinViewport: Boolean
                    // If no format qualified, maxPixels stays Int.MAX_VALUE and every track is
                    // marked within the viewport. When a finite cap exists, a pixelCount of -1 is
                    // never within it.
                    if (maxPixels != Int.MAX_VALUE) {
                        if (pixelCount != -1 && pixelCount <= maxPixels) {
                            withinViewport = true
                        } else {
                            withinViewport = false
                        }
                    } else {
                        withinViewport = true
                    }
                    val trackSupport = support[index]
                    // One candidate is added for each format, in the group's index order, each
                    // with its own support value from the same index.
                    immutableList.add(VideoTrackCandidate(rendererIndex, group, index, params, trackSupport, mixedSupport, withinViewport))
                }
                immutableList.build()
            }
            else -> {
                val immutableList: ImmutableList.Builder<Any> = ImmutableList.builder()
                for (index in 0 until group.length) {
                    val trackSupport = support[index]
                    // Each text candidate gets the same parameters and the same String from
                    // second.
                    val params = first as SelectorParameters
                    immutableList.add(TextTrackCandidate(rendererIndex, group, index, params, trackSupport, second as String))
                }
                immutableList.build()
            }
        }
    }

    /**
     * Kind 8 hands the helper an Iterable and every other kind a HashMap, and the helper's return
     * value becomes the result of the critical section.
     */
    override fun execute(): Any? = when (kind) {
        8 -> Uploader.e(first as Uploader, second as Iterable<*>)
        else -> Uploader.h(first as Uploader, second as HashMap<*, *>)
    }

    @Throws(RemoteException::class)
    override fun dispatchRemote(session: RemoteSession, sequence: Int) {
        when (kind) {
            25 -> {
                val binding = first as ControllerBinding
                val bundle = (second as PlaylistMetadata).toBundle()
                session.setPlaylistMetadata(binding.callback, sequence, bundle)
            }
            26 -> session.setTrackParameters((first as ControllerBinding).callback, sequence, (second as TrackParameters).toBundle())
            27 -> session.setVideoSurface((first as ControllerBinding).callback, sequence, second as Surface)
            else -> {
                val binding = first as ControllerBinding
                val immutableList: ImmutableList.Builder<Any> = ImmutableList.builder()
                var index = 0
                // Items are exported one by one in list order with the flag true, so the bundle
                // list keeps the caller's ordering; an empty list sends an empty BundleList.
                while (index < (second as List<*>).size) {
                    immutableList.add(((second as List<*>)[index] as PlayableItem).exportBundle(true))
                    index++
                }
                val items = BundleList(immutableList.build())
                session.setMediaItems(binding.callback, sequence, items)
            }
        }
    }

    /**
     * This is the two-argument invoke used by the iteration-finished event. It passes the
     * collector, the player, the listener and the accumulated flags on to one helper.
     */
    override fun invoke(listener: Any, flags: FlagSet) {
        val player: Player = second as Player
        val analyticsListener: AnalyticsListener = listener as AnalyticsListener
        DefaultAnalyticsCollector.V(first as DefaultAnalyticsCollector, player, analyticsListener, flags)
    }

    /**
     * Kind 6 passes the playback, the video and the event to a helper. Any other kind installs
     * second as the source selector on the source controller reached through first, whatever the
     * event is.
     */
    override fun processEvent(event: com.brightcove.player.event.Event) {
        when (kind) {
            6 -> MediaPlayerPlayback.p(first as MediaPlayerPlayback, second as Video, event)
            else -> (first as com.brightcove.ssai.b_2).c.d.getSourceController().setSourceSelector(second as SourceSelector)
        }
    }

    /**
     * Kind 23 gives the helper a Date and every other kind a HashMap, together with the finished
     * task. The helper's return value becomes the continuation's result.
     */
    override fun then(task: Task<Any?>): Any? = when (kind) {
        23 -> ConfigFetchHandler.c(first as ConfigFetchHandler, second as Date, task)
        else -> ConfigFetchHandler.d(first as ConfigFetchHandler, second as HashMap<*, *>, task)
    }

    override fun invoke(listener: Any) {
        // Kinds 10, 11 and 13 through 20 each cast second to one event payload and pass it, along
        // with the event time in first, to an analytics helper for that listener. Any other kind,
        // 12 included, treats the listener as a MediaListener and reports an item change, with
        // second as an Int and first as the item.
        when (kind) {
            10 -> {
                val attributes = second as AudioAttributes
                val analyticsListener = listener as AnalyticsListener
                DefaultAnalyticsCollector.U(first as AnalyticsListener.EventTime, attributes, analyticsListener)
            }
            11 -> {
                val parameters = second as PlaybackParameters
                val analyticsListener = listener as AnalyticsListener
                DefaultAnalyticsCollector.Y(first as AnalyticsListener.EventTime, parameters, analyticsListener)
            }
            13 -> {
                val cues = second as CueGroup
                val analyticsListener = listener as AnalyticsListener
                DefaultAnalyticsCollector.d0(first as AnalyticsListener.EventTime, cues, analyticsListener)
            }
            14 -> {
                val commands = second as Player.Commands
                val analyticsListener = listener as AnalyticsListener
                DefaultAnalyticsCollector.C(first as AnalyticsListener.EventTime, commands, analyticsListener)
            }
            15 -> {
                val selectionParameters = second as TrackSelectionParameters
                val analyticsListener = listener as AnalyticsListener
                DefaultAnalyticsCollector.i0(first as AnalyticsListener.EventTime, selectionParameters, analyticsListener)
            }
            16 -> {
                val items = second as List<*>
                val analyticsListener = listener as AnalyticsListener
                DefaultAnalyticsCollector.h0(first as AnalyticsListener.EventTime, items, analyticsListener)
            }
            17 -> {
                val tracks = second as Tracks
                val analyticsListener = listener as AnalyticsListener
                DefaultAnalyticsCollector.R(first as AnalyticsListener.EventTime, tracks, analyticsListener)
            }
            18 -> {
                val deviceInfo = second as DeviceInfo
                val analyticsListener = listener as AnalyticsListener
                DefaultAnalyticsCollector.w(first as AnalyticsListener.EventTime, deviceInfo, analyticsListener)
            }
            19 -> {
                val metadata = second as Metadata
                val analyticsListener = listener as AnalyticsListener
                DefaultAnalyticsCollector.W(first as AnalyticsListener.EventTime, metadata, analyticsListener)
            }
            20 -> {
                val videoSize = second as VideoSize
                val analyticsListener = listener as AnalyticsListener
                DefaultAnalyticsCollector.E(first as AnalyticsListener.EventTime, videoSize, analyticsListener)
            }
            else -> (listener as MediaListener).onItemChanged(second as Int, first as PlayableItem)
        }
    }
}
