/*
 * Holds a type number and two untyped slots, first and second, and implements many unrelated
 * listener, factory and callback interfaces on top of them. Each constructor fills the slots with
 * the objects one role needs, and each method casts the slots back to the types it expects. A
 * method therefore works only on an instance whose constructor stored matching objects; any other
 * pairing fails with a ClassCastException or NullPointerException. Only processEvent branches on
 * typeId. The bitmap methods replace second with their latest request, and the work-token methods
 * share a map in second that is guarded by locking first.
 */
package app.media.ads

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession
import android.widget.EditText

import androidx.compose.ui.node.LayoutNode

import com.adobe.marketing.mobile.EventHistoryRequest
import com.adobe.marketing.mobile.ExtensionApi
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.brightcove.player.playback.ExoMediaPlayback
import com.google.ads.interactivemedia.v3.api.BaseManager
import com.google.common.util.concurrent.ListenableFuture

import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

import kotlinx.coroutines.flow.MutableStateFlow

import app.support.PmtSectionReader
import app.support.SignalRequest

import app.dispatch.SwitchingCallback

import app.tasks.CallbackRunnable

import app.core.ComponentAdapter
import app.core.ComponentContext
import app.core.ExecutionScope

import app.functions.Executable

import app.history.EventHistoryQueries

import app.sql.SqlContext

import app.params.Parameter

import app.calls.CallFactory
import app.calls.SelectQuery

import app.rules.ArgumentRegistry
import app.rules.ArgumentRenderer
import app.rules.Call
import app.rules.CallOptions
import app.rules.Client
import app.rules.SqlBuilder

import app.net.Callback
import app.net.Converter
import app.net.ExecutorCallbackCall
import app.net.HttpCall
import app.net.Response
import app.net.serial.Serializer

import app.http.ResponseBody

import app.serial.DeserializationStrategy
import app.serial.json.Json

import app.compat.util.Timeline

import app.dratabex.Logger2
import app.dratabex.LoadingState
import app.dratabex.ResponseCallback

import app.states.StateNames

import app.subscriptions.PendingRequest
import app.subscriptions.RequestDispatcher

import app.collections.ReferenceVector

import app.streams.FlowAdapter

import app.media.factories.SourceFactory

import app.text.InputTextWatcher
import app.text.WatchingEditableFactory

import ad.vast.TrackingEvent
import ad.tracking.TimelineSource

import retry.RetryStatusCodes

import media.audio.AudioEventTask
import media.bitmap.BitmapLoadRequest
import media.datasource.DataSource
import media.datasource.DataSourceConfig
import media.datasource.DataSourceFactory
import media.datasource.DefaultDataSource
import media.decoder.DecoderCounters
import media.extractor.ExtractorOutput
import media.extractor.ParsableBitArray
import media.extractor.ts.SectionPayloadReader
import media.extractor.ts.SectionReader
import media.extractor.ts.TsExtractor
import media.tracks.TrackIdGenerator
import media.util.BitmapLoader
import media.util.Checks
import media.util.ParsableByteArray
import media.util.TimestampAdjuster

import ui.foundation.MutatePriority
import ui.gesture.GestureScope
import ui.gesture.GestureState
import ui.gestures.InputScope
import ui.gestures.UserInputTarget
import ui.input.UserInputBlock
import ui.layout.MeasurePolicy
import ui.runtime.EqualityPolicies
import ui.runtime.MutableValue
import ui.runtime.Snapshots

import compat.capture.ContentCaptureApi29
import compat.view.ViewCompatHelper

import flow.channels.ProducerChannel
import flow.channels.SignalChannel

import work.model.WorkId
import work.tokens.WorkToken

/**
 * Casts to generic types such as List<EventHistoryRequest> are unchecked, so a wrong element type
 * only fails later, when an element is used.
 */
@Suppress("UNCHECKED_CAST")
class MultiHandler : EventListener, Executable, CallFactory, ArgumentRenderer, ResponseCallback, UserInputTarget,
    Callback<Any?>, Converter<ResponseBody, Any?>, SectionPayloadReader, DataSourceFactory, BitmapLoader {

    /**
     * Only processEvent reads this: 0 selects the ad-pause path and every other value selects the
     * seek-skip path.
     */
    @JvmField
    var typeId: Int

    /**
     * Set exactly once by every constructor; second stays mutable because decodeBitmap and
     * loadBitmap overwrite it with their cached request.
     */
    @JvmField
    val first: Any?

    @JvmField
    var second: Any? = null

    /**
     * Stores the values as given, with no checks, for roles whose slot types no dedicated
     * constructor covers, such as create, convert, execute and render.
     */
    constructor(typeId: Int, first: Any?, second: Any?) {
        this.typeId = typeId
        this.first = first
        this.second = second
    }

    // Reads a program association table and registers a section reader for every program map PID.
    override fun consume(data: ParsableByteArray) {
        // MPEG-TS program association sections have table id 0, so any other first byte means the
        // section is ignored.
        if (data.readUnsignedByte() != 0) {
            return
        }
        // Bit 0x80 is the section syntax indicator; without it the section is ignored.
        if ((data.readUnsignedByte() and 0x80) == 0) {
            return
        }
        // Skips the rest of the fixed header: the low section-length byte, transport stream id,
        // version byte and both section number bytes.
        data.skipBytes(6)
        // Each program entry is 4 bytes, and the integer division drops a trailing partial entry:
        // 10 bytes left gives 2 entries.
        val programCount = data.bytesLeft() / 4
        val extractor = second as TsExtractor
        for (index in 0 until programCount) {
            // The 4-byte scratch array comes from the TsExtractor constructor and is reused for
            // every entry; readBytes overwrites it and setPosition(0) rewinds it.
            val scratch = first as ParsableBitArray
            data.readBytes(scratch.data, 0, 4)
            scratch.setPosition(0)
            val programNumber = scratch.readBits(16)
            scratch.skipBits(3)
            // Program number 0 carries a network PID rather than a program map PID, so its 13 bits
            // are skipped.
            if (programNumber == 0) {
                scratch.skipBits(13)
            } else {
                val pid = scratch.readBits(13)
                // A PID is registered only once, so duplicate entries do not raise remainingPmts
                // twice: entries (1, 0x100) and (2, 0x100) add one reader and one count.
                if (extractor.tsPayloadReaders.get(pid) == null) {
                    extractor.tsPayloadReaders.put(pid, SectionReader(PmtSectionReader(extractor, pid)))
                    extractor.remainingPmts++
                }
            }
        }
        // In every mode except 2 the reader at PID 0 is dropped, so later sections on that PID are
        // no longer parsed; mode 2 keeps it.
        if (extractor.mode != 2) {
            extractor.tsPayloadReaders.remove(0)
        }
    }

    /**
     * This reader needs no track output, so setup is empty.
     */
    override fun init(timestampAdjuster: TimestampAdjuster, output: ExtractorOutput, idGenerator: TrackIdGenerator) {}

    /**
     * Pairs the Client in first with the CallOptions in second for every query.
     */
    override fun create(query: SelectQuery): Any {
        return Call(first as Client, query, second as CallOptions)
    }

    /**
     * Reads the whole body into a string before decoding; the serializer's format must be Json or
     * the cast fails, and decoding errors reach the caller.
     */
    override fun convert(value: ResponseBody): Any? {
        val serializer = second as Serializer
        val loader = first as DeserializationStrategy<Any?>
        val string = value.string()
        return (serializer.format as Json).decodeFromString(loader, string)
    }

    /**
     * Each call asks the factory in second for a new upstream and wraps it with the context in
     * first.
     */
    override fun createDataSource(): DataSource {
        val upstream = (second as DataSourceFactory).createDataSource()
        val context = first as Context
        return DefaultDataSource(context, upstream)
    }

    /**
     * Caches only the most recent request; bytes are compared by content, so decoding A, then A
     * again, runs once, while A, B, A runs three times.
     */
    override fun decodeBitmap(data: ByteArray): ListenableFuture<Bitmap> {
        val request = second as BitmapLoadRequest?
        if (request != null) {
            val cached = request.data as ByteArray?
            if (cached != null && Arrays.equals(cached, data)) {
                val future = (second as BitmapLoadRequest).future as ListenableFuture<Bitmap>
                Checks.checkStateNotNull(future)
                return future
            }
        }
        // A cache miss delegates to the loader in first and replaces the cached request, so the
        // previous future is no longer reused.
        val future = (first as BitmapLoader).decodeBitmap(data)
        second = BitmapLoadRequest(data, future)
        return future
    }

    /**
     * Expects second to hold the request list at index 0 and the search type at index 1; a missing
     * or mistyped element is caught below and yields 0.
     */
    override fun execute(scope: ExecutionScope): Any? {
        val args = second as Array<Any?>
        val adapter = first as ComponentAdapter
        var count = 0
        try {
            val requests = args[0] as List<EventHistoryRequest>
            val searchType = args[1] as String
            count = EventHistoryQueries.countEvents(requests, searchType, (adapter.context as ComponentContext).extensionApi)
        } catch (e: Exception) {
            // Any failure counts as zero matching events.
        }
        return count
    }

    /**
     * The placeholder and the registration happen together, so arguments are registered in the
     * same order as their "?" marks appear.
     */
    override fun render(builder: SqlBuilder, value: Any?) {
        val parameter = value as Parameter?
        builder.append("?", false)
        ((first as SqlContext).arguments as ArgumentRegistry).register(parameter, (second as Map<Any?, Any?>)[parameter])
    }

    /**
     * Does not call the callback in first directly; CallbackRunnable runs on the call's executor,
     * as it does in onSuccess.
     */
    override fun onFailure(call: HttpCall<Any?>, t: Throwable) {
        (second as ExecutorCallbackCall<*>).callbackExecutor.execute(CallbackRunnable(this, 3, first as Callback<*>, t))
    }

    override fun onSuccess(call: HttpCall<Any?>, response: Response<Any?>) {
        (second as ExecutorCallbackCall<*>).callbackExecutor.execute(CallbackRunnable(this, 2, first as Callback<*>, response))
    }

    /**
     * Runs the input block through GestureState.mutate at UserInput priority; the call suspends
     * until mutate returns.
     */
    override suspend fun requestUserInput(scope: InputScope) {
        (second as GestureState).mutate(MutatePriority.UserInput, UserInputBlock(this, scope, null))
    }

    /**
     * Locks first, the same object locked by removeWork, drainWorkSpecs and getOrCreateWork; the
     * default branch of the type constructor creates that lock and map.
     */
    fun containsWorkId(id: WorkId): Boolean {
        synchronized(first!!) {
            return (second as LinkedHashMap<WorkId, WorkToken>).containsKey(id)
        }
    }

    fun scheduleNotify(counters: DecoderCounters) {
        // Synchronizing on the counters publishes their latest values before they are handed on.
        synchronized(counters) {}
        // Without a handler nothing is posted and the counters are not passed on.
        val handler = first as Handler?
        if (handler != null) {
            handler.post(AudioEventTask(this, counters, 1))
        }
    }

    /**
     * The value starts null from the LayoutNode constructor, so this throws IllegalStateException
     * until a policy is stored.
     */
    fun requireMeasurePolicy(): MeasurePolicy {
        return (second as MutableValue).value as MeasurePolicy?
            ?: error("Intrinsic size is queried but there is no measure policy in place.")
    }

    /**
     * Same single-entry cache as decodeBitmap, keyed by Uri equality instead of byte content.
     */
    override fun loadBitmap(uri: Uri): ListenableFuture<Bitmap> {
        val request = second as BitmapLoadRequest?
        if (request != null) {
            val cached = request.uri as Uri?
            if (cached != null && cached.equals(uri)) {
                val future = (second as BitmapLoadRequest).future as ListenableFuture<Bitmap>
                Checks.checkStateNotNull(future)
                return future
            }
        }
        val future = (first as BitmapLoader).loadBitmap(uri)
        second = BitmapLoadRequest(uri, future)
        return future
    }

    fun newAutofillId(virtualId: Long): AutofillId? {
        // Below API 29 no content capture id exists, so null is returned.
        if (Build.VERSION.SDK_INT >= 29) {
            val session = first as ContentCaptureSession
            val compat = ViewCompatHelper.getAutofillId(second as View)
            // Throws if the view in second has no compat autofill id.
            Objects.requireNonNull(compat)
            return ContentCaptureApi29.newAutofillId(session, compat.autofillId as AutofillId, virtualId)
        }
        return null
    }

    /**
     * The changed tables are not inspected; every call sends the same signal.
     */
    fun notifyUpdate(tables: Set<*>) {
        (second as SignalChannel).trySend(Unit)
    }

    /**
     * Iteration over the ConcurrentHashMap values is weakly consistent, so queues added during the
     * loop may or may not be visited.
     */
    fun cancelAll(code: Int) {
        val iterator = (first as ConcurrentHashMap<*, *>).values.iterator()
        while (iterator.hasNext()) {
            for (request in iterator.next() as ConcurrentLinkedQueue<PendingRequest>) {
                request.cancel()
            }
        }
    }

    /**
     * A null response counts as finished and passes true.
     */
    override fun onResponse(response: LoadingState?) {
        val callback = first as SwitchingCallback
        if (response == null) {
            callback.onForegroundChanged(true)
            return
        }
        val responseCode = response.responseCode()
        val succeeded = RetryStatusCodes.successCodes.contains(responseCode)
        val request = second as SignalRequest
        // Success codes are tested first, so a code in both sets counts as success. Only
        // recoverable codes pass false; success and unrecoverable both pass true.
        if (succeeded) {
            Logger2.debug("Signal", "SignalHitProcessor", "Signal request (${request.url}) successfully sent.")
            callback.onForegroundChanged(true)
        } else if (RetryStatusCodes.recoverableCodes.contains(responseCode)) {
            Logger2.debug("Signal", "SignalHitProcessor",
                "Signal request failed with recoverable error ($responseCode).Will retry sending the request (${request.url}) later.")
            callback.onForegroundChanged(false)
        } else {
            Logger2.error("Signal", "SignalHitProcessor",
                "Signal request (" + request.url + ") failed with unrecoverable error (" + responseCode + ").")
            callback.onForegroundChanged(true)
        }
        // Closed after the callback, and only for a non-null response.
        response.close()
    }

    override fun processEvent(event: Event?) {
        when (typeId) {
            0 -> {
                val owner = second as Owner
                val playback = owner.videoView.getPlayback() as ExoMediaPlayback
                // An event is ignored entirely only when a bumper is in use, has not played, and
                // the position is 0; playPending then stays unchanged.
                if (!playback.isUsingBumper() || playback.didBumperPlay() || owner.videoView.getCurrentPositionLong() > 0L) {
                    // event!! throws if a null event passes the bumper check.
                    val s = "processEvent: isPresentingAd = " + owner.isPresentingAd + ", useAdRules = " + owner.useAdRules +
                        ", adsManagerState = " + StateNames.nameOf(owner.adsManagerState) + ", properties: " + event!!.getProperties()
                    // The tag is the class's simple name, stored by the Owner constructor.
                    Log.d(first as String, s)
                    if (owner.isPresentingAd) {
                        event.stopPropagation()
                        event.preventDefault()
                    } else if (owner.useAdRules) {
                        // With a loaded manager in state 3, the first event not flagged
                        // skipCuePoints initialises the manager, moves to state 4 and is held
                        // back.
                        if (owner.adsManager != null && owner.adsManagerState == 3 && !event.properties.containsKey("skipCuePoints")) {
                            val manager: BaseManager? = owner.adsManager
                            manager?.init(owner.adsRenderingSettings)
                            owner.adsManagerState = 4
                            event.stopPropagation()
                            event.preventDefault()
                        } else if (owner.adsManagerState == 2) {
                            // In state 2 the event is held back, and one-shot listeners resume it
                            // once the manager loads or an ad fails to play.
                            Owner.eventEmitterOf(owner).once("adsManagerLoaded", ResumeEventListener(this, event, 0))
                            Owner.adEventEmitterOf(owner).once("didFailToPlayAd", ResumeEventListener(this, event, 1))
                            event.stopPropagation()
                            event.preventDefault()
                        }
                        // Stored whenever ad rules are on, even when neither branch above stopped
                        // the event.
                        owner.pendingEvent = event
                    }
                    owner.playPending = false
                }
            }
            else -> {
                // Sends skip tracking when a seek moves out of a linear ad.
                if (event != null && event.getType() == "didSeekTo") {
                    val properties = event.getProperties()
                    val hasIntPositions = properties.containsKey("seekPosition") && properties.containsKey("fromSeekPosition")
                    // Positions need a complete long pair or a complete int pair; a mix such as
                    // seekPositionLong with only fromSeekPosition skips the event.
                    if (properties.containsKey("seekPositionLong") && properties.containsKey("fromSeekPositionLong") || hasIntPositions) {
                        // Each position prefers its long property independently of the other.
                        val seekPosition: Long = if (event.properties.containsKey("seekPositionLong"))
                            event.getLongProperty("seekPositionLong") else event.getIntegerProperty("seekPosition").toLong()
                        val fromSeekPosition: Long
                        if (event.properties.containsKey("fromSeekPositionLong")) {
                            fromSeekPosition = event.getLongProperty("fromSeekPositionLong")
                        } else {
                            fromSeekPosition = event.getIntegerProperty("fromSeekPosition").toLong()
                        }
                        val timeline = second as Timeline
                        val fromSegment = timeline.segmentAt(fromSeekPosition)
                        val toSegment = timeline.segmentAt(seekPosition)
                        // Fires only when leaving an ad segment for content or for no segment: a
                        // seek from 5000 inside an ad to 20000 in content looks up the ad at 5000,
                        // while ad-to-ad seeks send nothing.
                        if (fromSegment != null && fromSegment.isAd() && (toSegment == null || !toSegment.isAd())) {
                            val ad = fromSegment.adPod().adAt(fromSeekPosition)
                            if (ad != null && ad.isLinear()) {
                                val urls = ad.trackingUrls(TrackingEvent.SKIP, 1)
                                // An ad without skip tracking URLs delivers nothing.
                                if (!urls.isEmpty()) {
                                    (first as TimelineSource).deliverEvents(urls)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same weakly consistent traversal as cancelAll, releasing instead of cancelling.
     */
    fun releaseAll() {
        val iterator = (first as ConcurrentHashMap<*, *>).values.iterator()
        while (iterator.hasNext()) {
            for (request in iterator.next() as ConcurrentLinkedQueue<PendingRequest>) {
                request.release()
            }
        }
    }

    /**
     * Returns null when the id is not present.
     */
    fun removeWork(id: WorkId): WorkToken? {
        synchronized(first!!) {
            return (second as LinkedHashMap<WorkId, WorkToken>).remove(id)
        }
    }

    /**
     * Matches are collected before removal, since removing while iterating the map would throw
     * ConcurrentModificationException.
     */
    fun drainWorkSpecs(workSpecId: String): List<WorkToken> {
        synchronized(first!!) {
            val tokens = second as LinkedHashMap<WorkId, WorkToken>
            val matching = LinkedHashMap<WorkId, WorkToken>()
            for ((id, token) in tokens) {
                if (id.workSpecId == workSpecId) {
                    matching.put(id, token)
                }
            }
            for (id in matching.keys) {
                (second as LinkedHashMap<WorkId, WorkToken>).remove(id)
            }
            // Insertion order is kept: with ids (a,1), (b,1), (a,2) and spec "a", tokens for (a,1)
            // and (a,2) are returned and (b,1) stays.
            return matching.values.toList()
        }
    }

    /**
     * The first pair element counts calls from Int.MIN_VALUE, set by the type-21 constructor, so
     * the first call stores (MIN_VALUE + 1, value); the second element is the latest value.
     */
    fun incrementCounter(value: Boolean?) {
        val state = first as MutableStateFlow<Pair<Any?, Any?>>
        val next = Pair<Any?, Any?>((state.value.first as Number).toInt() + 1, value)
        state.value = next
    }

    /**
     * Lookup and insert happen under one lock, so concurrent callers for the same id receive the
     * same token.
     */
    fun getOrCreateWork(id: WorkId): WorkToken {
        synchronized(first!!) {
            val tokens = second as LinkedHashMap<WorkId, WorkToken>
            var token = tokens.get(id)
            if (token == null) {
                token = WorkToken(id)
                tokens.put(id, token)
            }
            return token
        }
    }

    constructor(editText: EditText) {
        typeId = 3
        first = editText
        val watcher = InputTextWatcher(editText)
        second = watcher
        editText.addTextChangedListener(watcher)
        // The singleton factory is checked again inside the lock, so concurrent constructors
        // create it only once.
        if (WatchingEditableFactory.instance == null) {
            val lock = WatchingEditableFactory.lock
            synchronized(lock) {
                if (WatchingEditableFactory.instance == null) {
                    val factory = WatchingEditableFactory()
                    try {
                        // Loads without initialising the class, using the factory's own class
                        // loader.
                        WatchingEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout\$ChangeWatcher", false,
                            WatchingEditableFactory::class.java.getClassLoader())
                    } catch (e: Throwable) {
                        // The watcher class stays unset when it cannot be loaded.
                    }
                    WatchingEditableFactory.instance = factory
                }
            }
        }
        // Runs after the watcher is attached, so every editable the EditText creates comes from
        // the shared factory.
        editText.setEditableFactory(WatchingEditableFactory.instance)
    }

    constructor(event: com.adobe.marketing.mobile.Event, extensionApi: ExtensionApi) {
        typeId = 23
        first = event
        second = extensionApi
    }

    constructor(layoutNode: LayoutNode) {
        typeId = 22
        first = layoutNode
        // Starts null; requireMeasurePolicy reads this value.
        second = Snapshots.mutableStateOf(null, EqualityPolicies.structural)
    }

    constructor(dispatcher: RequestDispatcher) {
        typeId = 20
        // The map is only read here through cancelAll and releaseAll, which expect queues of
        // PendingRequest as values.
        val map = ConcurrentHashMap<Any, Any>()
        second = dispatcher
        first = map
    }

    constructor(type: Int) {
        typeId = type
        when (type) {
            13 -> {
                // Type 13 gets a 16-slot reference vector and a queue.
                first = ReferenceVector(arrayOfNulls<Reference<*>>(16))
                second = ReferenceQueue<Any>()
            }
            21 -> {
                // Type 21 backs incrementCounter; every other type gets the lock object and
                // work-token map.
                val state = MutableStateFlow(Pair<Any?, Any?>(Int.MIN_VALUE, null))
                first = state
                second = FlowAdapter(state, 13)
            }
            else -> {
                first = Any()
                second = LinkedHashMap<WorkId, WorkToken>()
            }
        }
    }

    /**
     * second stays null for this role.
     */
    constructor(config: DataSourceConfig) {
        typeId = 18
        first = config
    }

    constructor(context: Context) {
        typeId = 17
        val factory = SourceFactory(4)
        // Only the application context is kept, not the context passed in.
        first = context.getApplicationContext()
        second = factory
    }

    constructor(call: ExecutorCallbackCall<*>, callback: Callback<*>) {
        typeId = 12
        second = call
        first = callback
    }

    /**
     * The tables stored in first are not read by notifyUpdate.
     */
    constructor(tables: Array<String>, channel: ProducerChannel) {
        typeId = 14
        second = channel
        typeId = 14
        first = tables
    }

    constructor(state: GestureState) {
        typeId = 9
        second = state
        // The scope is built over the same state that requestUserInput mutates.
        first = GestureScope(state, 0)
    }

    constructor(owner: Owner) {
        typeId = 0
        second = owner
        // Used as the log tag in processEvent.
        first = MultiHandler::class.java.getSimpleName()
    }

    constructor(extractor: TsExtractor) {
        typeId = 16
        second = extractor
        // Four bytes hold exactly one program association entry for consume.
        first = ParsableBitArray(ByteArray(4), 4)
    }
}
