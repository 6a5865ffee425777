/*
 * Implements many unrelated callback, codec, animation, paging and event-hub interfaces in one
 * class, with each constructor fixing kind and storing or building the target. Most overrides cast
 * target to the one type their interface needs and forward to it, so an instance answers correctly
 * only through the methods matching its kind, and the cast throws for any other. A few methods,
 * call, onResponse and process, branch on kind themselves to serve two roles each. Instances also
 * create each other: a spring constructor nests a kind-15 delegate, and event processing builds a
 * kind-18 delegate as the history-write callback.
 */
package app.assurance

import actions.HintAction
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.sqlite.SQLiteDatabase
import android.media.MediaCodec
import android.os.Bundle
import android.os.StatFs
import android.util.Log
import androidx.compose.ui.platform.AndroidComposeView
import androidx.profileinstaller.ProfileInstallReceiver
import animation.AnimationStates
import animation.AnimationVector
import animation.AnimationsProvider
import animation.DecaySpec
import animation.FloatAnimationSpec
import animation.FloatSpringSpec
import animation.VectorAnimationSpec
import appstate.AppStateService
import buffers.IndexQueue
import callbacks.CollectingFilter
import capabilities.Capabilities
import codec.CodecInputQueue
import collection.LongSparseMap
import collection.SparseMarkers
import collections.CollectionUtils
import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.EventHistoryResultHandler
import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.ExtensionApi
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.assurance.AssuranceQuickConnectActivity
import common.Platform
import containers.ContainerHelpers
import decoding.InputBuffer
import eventhub.EventHub
import eventhub.ExtensionContainer
import eventhub.ListenerContainer
import eventhub.RecordHistoryTask
import executors.SharedExecutors
import flows.MutableEventFlow
import formats.MimeTypes
import formats.TrackFormat
import gestures.Decays
import gestures.FlingBehaviour
import gestures.FlingProgress
import gestures.FlingResult
import history.EventHashing
import images.MemoryCache
import java.io.File
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ExecutionException
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import naming.NamedOption
import net.DiskCache
import net.HttpClient
import net.HttpClientBuilder
import net.SpringList
import options.EnumOption
import paging.AbortException
import paging.AccessHint
import paging.HintCollectionBlock
import paging.HintState
import paging.LoadHint
import paging.LoadType
import paging.PageFetcherSnapshot
import paging.PageState
import pointer.PointerChange
import pointer.PointerEventData
import pointer.PointerState
import pointer.PositionCalculator
import predicates.EventMatcher
import profiles.InstallDiagnostics
import queries.QueryFunction
import quickconnect.DeviceCreator
import rules.RulesPreprocessor
import scopes.Scopes
import scroll.FlingDefaults
import scrolling.ScrollScope
import services.DeviceStatusChecker
import services.HttpConnection
import services.Logger
import services.NetworkCallback
import shared.DataHolder
import shared.Engine
import shared.HintStore
import store.EntryTable
import tokens.TokenFinder
import transforms.ValueTransform
import ui.FlagState
import units.Density
import util.DataReader

/** Multi-purpose delegate: [kind] selects the role that [target] plays. */
class TaggedDelegate : SessionStatusListener, NetworkCallback, InstallDiagnostics, CodecInputQueue, AnimationsProvider,
    VectorAnimationSpec, EventHistoryResultHandler<Any?>, ValueTransform, NamedOption, AdobeCallback<Any?>,
    FlingBehaviour, QueryFunction {

    /**
     * Fixed at construction, either given by the caller or hard-coded by the constructor; no named
     * constants exist for its values.
     */
    val kind: Int
    /**
     * Every forwarding method casts this without checking kind first, so its runtime type has to
     * match the role the caller relies on.
     */
    var target: Any? = null

    constructor(application: Application) {
        kind = 9
        target = application
    }

    /**
     * The observer is held only weakly, so onSessionConnected and onSessionTerminated quietly do
     * nothing once it has been collected.
     */
    constructor(observer: ConnectionStatusObserver) {
        kind = 2
        target = WeakReference(observer)
    }

    /**
     * Builds a fresh target only for kinds 7, 12, 21 and 6; every other kind starts with a null
     * target.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            7 -> IndexQueue(11)
            // This HintStore is what resolveLoadHints reads: separate leading and trailing
            // HintState objects guarded by one ReentrantLock.
            12 -> HintStore().also { store ->
                store.leadingState = HintState()
                store.trailingState = HintState()
                store.lock = ReentrantLock()
            }
            21 -> EntryTable(19)
            6 -> LongSparseMap(null)
            else -> null
        }
    }

    /**
     * Stores the target unchanged; event processing uses it with kind 18 and the processedEvent
     * holder so call can name the event when a history write fails.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 23 builds an HTTP client backed by a disk cache, and every other kind builds an
     * in-memory cache sized from the process memory class.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        target = when (kind) {
            23 -> {
                // The directory sits under the application context's cache dir and is created when
                // absent, before StatFs reads it.
                val picassoL1Cache = File(context.applicationContext.cacheDir, "picasso-cache")
                if (!picassoL1Cache.exists()) {
                    picassoL1Cache.mkdirs()
                }
                var size = 5L shl 20 // 5MB minimum
                try {
                    val stats = StatFs(picassoL1Cache.absolutePath)
                    // For a 64 GiB volume this gives about 1.28 GiB, which the clamp below then
                    // cuts back.
                    size = (stats.blockCountLong * stats.blockSizeLong) / 50 // 2% of disk space.
                } catch (e: IllegalArgumentException) {
                    // Keeps the 5MB minimum.
                }
                // A 100 MiB estimate becomes 50 MiB, a 2 MiB estimate becomes 5 MiB, and the
                // exception path keeps 5 MiB unchanged.
                val maxCacheCapacity = max(min(size, 50L shl 20), 5L shl 20) // 50MB max

                HttpClient(HttpClientBuilder().also { builder ->
                    builder.cache = DiskCache(picassoL1Cache, maxCacheCapacity)
                })
            }
            else -> {
                // Use 1/7th of the available memory for this memory cache.
                var cacheSize =
                    (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).let { am ->
                        (if (0 != (context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP))
                            am.largeMemoryClass else am.memoryClass) * 1024L * 1024
                    }
                // cacheSize holds the memory class in bytes, taken from largeMemoryClass when the
                // app's flags request a large heap; a 256 MB class gives 268435456 bytes, and
                // dividing by 7 leaves 38347922, about 36.6 MiB.
                cacheSize /= 7
                MemoryCache(cacheSize.toInt())
            }
        }
    }

    /**
     * processHint later reads the hint handler from this snapshot.
     */
    constructor(pageFetcherSnapshot: PageFetcherSnapshot) {
        kind = 13
        target = pageFetcherSnapshot
    }

    /**
     * The FlagState receives this delegate itself along with the verbose flag.
     */
    constructor(verbose: Boolean) {
        kind = 14
        target = FlagState(this, verbose)
    }

    /**
     * The threshold is fixed at 0.01, and get returns this same spec for every index.
     */
    constructor(dampingRatio: Float, stiffness: Float) {
        kind = 15
        target = FloatSpringSpec(dampingRatio, stiffness, 0.01f)
    }

    /**
     * Builds one spring spec per threshold component, all sharing the damping ratio and stiffness,
     * so a two-component vector yields two specs; null thresholds fall back to a nested kind-15
     * delegate. durationNanos, valueAt, velocityAt, endVelocity and isInfinite all forward to the
     * resulting Engine.
     */
    constructor(dampingRatio: Float, stiffness: Float, thresholds: AnimationVector?) {
        kind = 17
        val provider: AnimationsProvider = if (thresholds != null) {
            SpringList().apply {
                springs = (0 until thresholds.size()).map { FloatSpringSpec(dampingRatio, stiffness, thresholds.get(it)) }
            }
        } else {
            TaggedDelegate(dampingRatio, stiffness)
        }
        target = Engine(provider)
    }

    /**
     * The second value scales linearly with density: at 2.0 it is 2.0 × 386.0878 × 160 × 0.84,
     * about 103780.4. performFling later casts this target to DecaySpec.
     */
    constructor(density: Density) {
        kind = 10
        target = androidx.dynamicanimation.animation.d_2().also { spring ->
            spring.a = FlingDefaults.friction
            spring.b = density.getDensity() * 386.0878f * 160.0f * 0.84f
        }
    }

    override fun durationNanos(start: AnimationVector, end: AnimationVector, startVelocity: AnimationVector) =
        (target as Engine).durationNanos(start, end, startVelocity)

    /**
     * The index is ignored, since both branches return target itself, so each index yields the
     * same spec.
     */
    override fun get(i: Int): FloatAnimationSpec {
        return when (kind) {
            15 -> target as FloatSpringSpec
            else -> target as FloatAnimationSpec
        }
    }

    /**
     * Offset is always 0, and the crypto info comes from the buffer; presentationTimeUs and flags
     * are reordered to MediaCodec's parameter order.
     */
    override fun queueSecureInputBuffer(index: Int, buffer: InputBuffer, presentationTimeUs: Long, flags: Int) {
        (target as MediaCodec).queueSecureInputBuffer(index, 0, buffer.cryptoInfo, presentationTimeUs, flags)
    }

    /**
     * Round-trips a string option through an index-based transform. The value's position plus the
     * offset goes in, and the returned number minus the offset indexes back into values. With
     * values [a, b, c], offset 1 and newValue b, the transform receives 2; a result of 3 returns
     * c, and a null result returns null. A value absent from values has index -1, so the transform
     * receives offset minus 1.
     */
    override fun transform(receiver: Any?, newValue: Any?): Any? {
        val value = newValue as String
        val option = target as EnumOption
        val transform = option.delegate.transform
        val values = option.values
        val index = values.indexOf(value)
        val delegate = option.delegate
        val number = transform.transform(receiver, index + delegate.offset) as Int?
        return if (number != null) values[number - delegate.offset] as String else null
    }

    /**
     * Kind 18 receives the Boolean result of an event-history write: false logs a failure naming
     * the event held in the Ref, and true is ignored. Any other kind resumes the continuation in
     * target with o as a String.
     */
    override fun call(o: Any?) {
        when (kind) {
            18 -> {
                if ((o as Boolean).not()) {
                    Logger.debug(
                        "MobileCore",
                        "EventHub",
                        "Failed to insert Event(${(target as Ref.ObjectRef<Event>).element.b}) into EventHistory database"
                    )
                }
            }
            else -> (target as Continuation<String>).resume(o as String)
        }
    }

    /**
     * Codes 6, 7 and 8 are logged as errors, with data passed as the throwable. Every other code,
     * including ones with no name here that log an empty message, is logged at debug level. In all
     * cases the code is then stored on the receiver.
     */
    override fun onResult(code: Int, data: Serializable?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", message, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", message)
        }
        (target as ProfileInstallReceiver).resultCode = code
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun getName() = (target as EnumOption).name

    override fun setParameters(bundle: Bundle?) {
        (target as MediaCodec).setParameters(bundle)
    }

    /**
     * Treats o as SQL text and runs it on the target database with no selection arguments,
     * returning the resulting cursor.
     */
    override fun apply(o: Any?): Any? {
        val query = o as String
        return (target as SQLiteDatabase).rawQuery(query, null)
    }

    override fun isInfinite() = (target as Engine).isInfinite()

    /**
     * Only the error reaches the observer; terminal is not passed on, and a collected observer
     * makes this a no-op.
     */
    override fun onSessionTerminated(error: AssuranceConnectionError, terminal: Boolean) =
        (target as WeakReference<ConnectionStatusObserver>).get()?.onError(error) ?: Unit

    override fun endVelocity(start: AnimationVector, end: AnimationVector, startVelocity: AnimationVector) =
        (target as Engine).endVelocity(start, end, startVelocity)

    /**
     * waitUntilIdle, resetState, release, start, drain, flush and shutdown all have empty bodies,
     * so calling them has no effect.
     */
    override fun waitUntilIdle() {}

    override fun valueAt(playTimeNanos: Long, start: AnimationVector, end: AnimationVector, startVelocity: AnimationVector) =
        (target as Engine).valueAt(playTimeNanos, start, end, startVelocity)

    override fun resetState() {}

    override fun release() {}

    override fun velocityAt(playTimeNanos: Long, start: AnimationVector, end: AnimationVector, startVelocity: AnimationVector) =
        (target as Engine).velocityAt(playTimeNanos, start, end, startVelocity)

    override fun start() {}

    override fun drain() {}

    override fun onSessionConnected() = (target as WeakReference<ConnectionStatusObserver>).get()?.onConnected() ?: Unit

    override fun flush() {}

    override fun shutdown() {}

    /**
     * Forwards like queueSecureInputBuffer, with offset 0 and the size passed through.
     */
    override fun queueInputBuffer(index: Int, size: Int, flags: Int, presentationTimeUs: Long) {
        (target as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    /**
     * Kind 3 reports a device-registration response through the DeviceCreator's callback, and
     * other kinds report a device-status response through the DeviceStatusChecker's callback. For
     * both, a null connection yields UNEXPECTED_ERROR, and status 200 or 201 yields
     * ConnectionSuccess wrapping the connection. Any other status logs the code and message, then
     * yields that request's failed error.
     */
    override fun onResponse(connection: HttpConnection?) {
        when (kind) {
            3 -> {
                val creator = target as DeviceCreator
                if (connection == null) {
                    (creator.callback as AdobeCallback<Any?>).call(ConnectionFailure(AssuranceConnectionError.UNEXPECTED_ERROR))
                } else {
                    val responseCode = connection.responseCode()
                    if (responseCode == 201 || 200 == responseCode) {
                        Logger.debug("Assurance", "Assurance", "Registration request succeeded: %s", responseCode)
                        (creator.callback as AdobeCallback<Any?>).call(ConnectionSuccess(connection))
                    } else {
                        Logger.error(
                            "Assurance",
                            "QuickConnectDeviceCreator",
                            "Device registration failed with code : $responseCode and message: ${connection.responseMessage()}."
                        )
                        (creator.callback as AdobeCallback<Any?>).call(ConnectionFailure(AssuranceConnectionError.CREATE_DEVICE_REQUEST_FAILED))
                    }
                    // The connection is closed once the callback returns, on both success and
                    // failure, so a success consumer gets a connection that closes after its call
                    // ends.
                    connection.close()
                }
            }
            else -> {
                val checker = target as DeviceStatusChecker
                if (connection == null) {
                    (checker.callback as AdobeCallback<Any?>).call(ConnectionFailure(AssuranceConnectionError.UNEXPECTED_ERROR))
                } else {
                    val responseCode = connection.responseCode()
                    if (responseCode == 201 || responseCode == 200) {
                        (checker.callback as AdobeCallback<Any?>).call(ConnectionSuccess(connection))
                    } else {
                        Logger.error(
                            "Assurance",
                            "QuickConnectDeviceStatusChecker",
                            "Device status check failed with code : $responseCode and message: ${connection.responseMessage()}."
                        )
                        (checker.callback as AdobeCallback<Any?>).call(ConnectionFailure(AssuranceConnectionError.DEVICE_STATUS_REQUEST_FAILED))
                    }
                    connection.close()
                }
            }
        }
    }

    /**
     * The decay starts from initialValue with an animation state of value 0 and the given
     * velocity, and uses target as the DecaySpec.
     */
    override suspend fun performFling(
        scope: ScrollScope,
        initialValue: Float,
        initialVelocity: Float,
        progress: FlingProgress
    ): FlingResult =
        Decays.animateDecay(scope, initialValue, AnimationStates.create(0.0f, initialVelocity), target as DecaySpec, progress)

    /**
     * Does not consult kind or target; the answer depends only on which activity AppStateService
     * reports as current.
     */
    override fun isQuickConnectShowing(): Boolean {
        return AppStateService.shared.currentActivity() is AssuranceQuickConnectActivity
    }

    /**
     * A null or non-image MIME type gives capabilities starting with 0, a listed image type gives
     * 4, and any other image type gives 1. For example, application/x-image-uri passes the image
     * check but is not listed, so it gives 1. HEIF gives 4 only on SDK 26 and above and falls to 1
     * below that.
     */
    fun resolveImageFormat(format: TrackFormat): Int {
        val mimeType = format.mimeType
        if (mimeType != null && ("image" == MimeTypes.topLevelTypeOf(mimeType) || "application/x-image-uri" == mimeType)) {
            val imageMimeType: String = format.mimeType
            var i = -1
            when (imageMimeType) {
                "image/heif" -> i = 0
                "image/jpeg" -> i = 1
                "image/webp" -> i = 2
                "image/bmp" -> i = 3
                "image/png" -> i = 4
            }
            when (i) {
                0 -> if (Platform.SDK_INT >= 26) {
                    return Capabilities.create(4, 0, 0, 0)
                }
                1, 2, 3, 4 -> return Capabilities.create(4, 0, 0, 0)
            }
            return Capabilities.create(1, 0, 0, 0)
        }
        return Capabilities.create(0, 0, 0, 0)
    }

    /**
     * Only ordinals 1 and 2 have hint flows, read from the leading and trailing states
     * respectively; ordinal 0 or any other throws IllegalArgumentException.
     */
    fun resolveLoadHints(loadType: LoadType): MutableEventFlow {
        val store = target as HintStore
        return when (loadType.ordinal) {
            1 -> (store.leadingState as HintState).flow
            2 -> (store.trailingState as HintState).flow
            else -> throw IllegalArgumentException("invalid load type for hints")
        }
    }

    /**
     * A hint that is not an AccessHint is passed as null in the first argument, while the
     * HintAction always wraps the full hint.
     */
    fun processHint(hint: LoadHint) {
        val hintHandler = (target as PageFetcherSnapshot).hintHandler
        (hintHandler.target as HintStore).update(hint as? AccessHint, HintAction(hint, 16))
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun process(o: Any?): Boolean {
        when (kind) {
            19 -> {
                val event: Event = o as Event

                // A Ref holder lets each preprocessor replace the event. The same holder is shared
                // with the response matcher and the history callback, so both see the final
                // processed event.
                val processedEvent = Ref.ObjectRef<Event>()
                processedEvent.element = event

                val hub = target as EventHub
                for (preprocessor in hub.preprocessors as ConcurrentLinkedQueue<RulesPreprocessor>) {
                    val current = processedEvent.element
                    val rulesEngine = preprocessor.rulesEngine
                    val extensionApi: ExtensionApi = rulesEngine.extensionApi
                    val engine = rulesEngine.engine
                    val matches = engine.evaluate(TokenFinder(current, extensionApi))
                    val dispatcher = rulesEngine.dispatcher
                    // Until a rules engine is initialized it caches every event. The exception is
                    // a reset request carrying the engine's own name, which replays the cache and
                    // marks the engine initialized; a reset for another name is cached like any
                    // other event.
                    if (!rulesEngine.initialized) {
                        val cachedEvents = rulesEngine.cachedEvents
                        if ("com.adobe.eventType.rulesEngine" == current.d &&
                            "com.adobe.eventSource.requestReset" == current.c
                        ) {
                            val name = DataReader.optString(current.e, "name", "")
                            if (rulesEngine.name == name) {
                                // Replays the events cached before the rules were loaded.
                                for (cached in cachedEvents as ArrayList<Event>) {
                                    // Each cached event is evaluated again with the current
                                    // engine, and the dispatcher's returned event is not kept.
                                    dispatcher.process(cached, engine.evaluate(TokenFinder(cached, extensionApi)))
                                }
                                cachedEvents.clear()
                                rulesEngine.initialized = true
                            } else {
                                cachedEvents.add(current)
                            }
                        } else {
                            cachedEvents.add(current)
                        }
                    }
                    // The current event is dispatched even while caching, using matches evaluated
                    // before the cache step. The result feeds the next preprocessor, so
                    // preprocessors apply in queue order.
                    processedEvent.element = dispatcher.process(current, matches)
                }

                // Only events with a non-null g reach response listeners. The matching listeners
                // are moved out of hub.responseListeners into matched, so each fires at most once,
                // and are handed to a DeferredTask on the hub.
                if (processedEvent.element.g != null) {
                    val listeners = hub.responseListeners
                    val matcher = EventMatcher(processedEvent, 25)
                    val matched = ArrayList<Any?>()
                    CollectionUtils.removeMatching(listeners, CollectingFilter(6, matcher, matched))
                    hub.submitTask(DeferredTask(21, matched, processedEvent))
                }

                // Each registered extension is offered the same processed event object, not a copy
                // made here.
                val registeredExtensions = hub.registeredExtensions.values
                for (container in registeredExtensions as Collection<ExtensionContainer>) {
                    container.eventQueue.offer(processedEvent.element)
                }

                // Checking the level first avoids building the interpolated message when debug
                // logging is off.
                if (Logger.logLevel >= LoggingMode.DEBUG) {
                    Logger.debug(
                        "MobileCore",
                        "EventHub",
                        "Dispatched Event #${hub.eventNumber(event)} to extensions after processing rules - (${processedEvent.element})"
                    )
                }

                val dispatched = processedEvent.element
                val mask = dispatched.i
                // History is written only when the event's i is non-null, the hub has an event
                // history and the hash is non-zero; a zero hash is still logged, as Not Recording.
                if (mask != null) {
                    val eventHistory = hub.eventHistory
                    if (eventHistory != null) {
                        val callback = TaggedDelegate(processedEvent, 18)
                        val hash = EventHashing.hashOf(dispatched.e, mask)
                        Logger.debug(
                            "MobileCore",
                            "AndroidEventHistory",
                            "%s hash(%s) for Event(%s)",
                            if (hash == 0L) "Not Recording" else "Recording",
                            hash,
                            dispatched.b
                        )
                        if (hash != 0L) {
                            // The write runs on the shared history executor, and the kind-18
                            // delegate built above receives its Boolean result.
                            SharedExecutors.historyExecutor.submit(RecordHistoryTask(eventHistory, callback, hash, dispatched))
                        }
                    }
                }
                return true
            }
            else -> {
                val event: Event = o as Event
                val container = target as ExtensionContainer
                val extension: Extension? = container.extension
                var handled = false
                // A null extension or a false g result skips every listener, leaves
                // lastProcessedEvent unchanged and returns false.
                if (extension != null && extension.g(event)) {
                    for (listener in container.listeners as ConcurrentLinkedQueue<ListenerContainer>) {
                        val responseId = event.g
                        val source = listener.eventSource
                        val type = listener.eventType
                        // An event with a non-null g reaches only listeners registered with both
                        // the wildcard type and the wildcard source. Otherwise a listener matches
                        // on case-insensitive type and source, or on both wildcards. So a listener
                        // for type X and source Y hears an event of type x and source y only when
                        // that event's g is null.
                        val matches = if (responseId != null) {
                            type == "com.adobe.eventType._wildcard_" && source == "com.adobe.eventSource._wildcard_"
                        } else {
                            type.equals(event.d, true) && source.equals(event.c, true) ||
                                type == "com.adobe.eventType._wildcard_" && source == "com.adobe.eventSource._wildcard_"
                        }

                        if (matches) {
                            // A listener that throws is logged and skipped, so the remaining
                            // listeners still receive the event.
                            try {
                                listener.listener.hear(event)
                            } catch (ex: Exception) {
                                Logger.debug(
                                    "MobileCore",
                                    "ExtensionListenerContainer",
                                    "Exception thrown for EventId ${event.b}. $ex"
                                )
                            }
                        }
                    }
                    // Set for every accepted event, even when no listener matched.
                    container.lastProcessedEvent = event
                    handled = true
                }
                return handled
            }
        }
    }

    /**
     * Pairs each pointer's current values with the previous uptime, position and down flag stored
     * in target under the same id. A pointer with no stored state uses its own uptime and position
     * as the previous values, with down false. After each pointer, target keeps a fresh state if
     * it is down and drops it if released, so the next event for that id is treated as first seen.
     */
    fun mergeSnapshot(event: DataHolder, positionCalculator: PositionCalculator): com.brightcove.ssai.ui.k_2 {
        val pointers = event.data as List<PointerEventData>
        val changes = LongSparseMap(pointers.size)
        for (index in 0 until pointers.size) {
            val pointer = pointers[index]
            val previousStates = target as LongSparseMap
            val previous = previousStates.get(pointer.id) as PointerState?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            if (previous == null) {
                previousUptime = pointer.uptime
                previousPosition = pointer.position
                previousDown = false
            } else {
                // The stored screen position is converted through the position calculator's E
                // method rather than being reused directly.
                previousPosition = (positionCalculator as AndroidComposeView).E(previous.positionOnScreen)
                previousUptime = previous.uptime
                previousDown = previous.down
            }
            changes.put(
                pointer.id,
                PointerChange(
                    pointer.id,
                    pointer.uptime,
                    pointer.position,
                    pointer.down,
                    pointer.pressure,
                    previousUptime,
                    previousPosition,
                    previousDown,
                    pointer.type,
                    pointer.historical,
                    pointer.scrollDelta,
                    pointer.originalPosition
                )
            )

            if (pointer.down) {
                previousStates.put(pointer.id, PointerState(pointer.uptime, pointer.positionOnScreen, pointer.down))
            } else {
                // Marks the released pointer's state as deleted in place.
                val slot = ContainerHelpers.binarySearch(previousStates.keys, previousStates.size, pointer.id)
                // A missing key, shown by a negative slot, or a slot already marked DELETED leaves
                // the map untouched, so garbage is set only on a real deletion.
                if (slot >= 0) {
                    val values = previousStates.values
                    if (values[slot] !== SparseMarkers.DELETED) {
                        values[slot] = SparseMarkers.DELETED
                        previousStates.garbage = true
                    }
                }
            }
        }
        return com.brightcove.ssai.ui.k_2(changes, event)
    }

    // Aborts raised for this instance end the block quietly; others propagate.
    suspend fun collect(index: Int, state: PageState) {
        try {
            Scopes.scoped(HintCollectionBlock(this, index, state))
        } catch (e: AbortException) {
            if (e.owner !== this) {
                throw e
            }
        }
    }

    companion object {
        @JvmStatic
        fun callSafely(delegate: TaggedDelegate, handler: EventHistoryResultHandler<Any?>, value: Any?) {
            try {
                handler.call(value)
            } catch (e: Exception) {
                Logger.debug(
                    "MobileCore",
                    "AndroidEventHistory",
                    String.format("Exception executing event history result handler %s", e)
                )
            }
        }
    }
}
