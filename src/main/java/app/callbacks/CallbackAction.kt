/*
 * Packs many unrelated single-argument callbacks into one class. `caseId` picks a branch of
 * invoke, `captured` supplies that branch's object and `p1` is the call's argument, each cast to
 * the type the branch expects, so a wrong pairing fails with ClassCastException at call time. Most
 * branches return Unit. Cases 13, 25 and 27 return Booleans, and others return a substring, a
 * colour, a DisposeBlock or a border DrawHandle. `watchExpiration` installs case 0 as a job
 * completion handler, linking job completion to the traffic generation that waiting callers
 * compare against.
 */
package app.callbacks

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.RemoteViews
import androidx.compose.ui.platform.d0_2
import androidx.lifecycle.lifecycleScope
import animation.Vector4
import caching.CacheScope
import collection.ReadCountMap
import colors.ColorModel
import colors.ColorModels
import com.adobe.marketing.mobile.Event
import com.google.common.util.concurrent.ListenableFuture
import com.prilano.citynews.feature.video.VideoFragment
import com.prilano.citynews.feature.weather.WeatherFragment
import com.prilano.citynews.service.dataprovider.domain.model.traffic.TrafficFeed
import com.prilano.citynews.widgets.AudioConfiguration
import com.prilano.citynews.widgets.TopStoriesAppWidgetConfig
import composition.TrackedComposable
import content.ComposableBlock
import contenttypes.ContentTypeBlock
import corners.CornerMath
import decor.BorderCache
import decor.BorderNode
import decor.EdgeEffects
import decor.NoOpDraw
import decor.RectBorderDraw
import decor.RoundRectBorderDraw
import disk.DiskCache
import disposal.DisposeBlock
import draw.DrawHandle
import drawing.DrawingScope
import drawing.FillStyle
import drawing.PaintStyle
import drawing.StrokeStyle
import errors.BranchError
import extensions.ExtensionHandle
import flows.ValueSink
import geometry.OffsetValues
import geometry.RoundedRect
import geometry.SizeOps
import graphics.ColorValue
import graphics.GraphicsFunctions
import graphics.LayerModifier
import graphics.LayerScope
import graphics.PathImpl
import graphics.RectangleOutline
import graphics.RoundedOutline
import helpers.Helpers
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.min
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import layers.LayerDrawScope
import layers.LayerRecorder
import lists.ListScope
import lookup.IdHolder
import media.AudioItem
import media.AudioMetadata
import com.prilano.android.core.radio.player.data.TogglePlayPauseCommand
import nav.DrawBlock
import nav.NavFinder
import nodes.TraversalNode
import painting.CanvasPainter
import points.OffsetMath
import rows.RowBlock
import app.assurance.TaskRunnable
import snapshot.StateObserver
import state.ResultHolder
import states.IntState
import tasks.CompletableImpl
import traffic.TrafficSingletons
import traffic.TrafficViewModel
import units.DpMath
import units.IntSizeBox
import updates.AudioWidgetUpdate
import v4.EventDispatcher
import v4.ExtensionError
import v4.ResponseListener
import video.VideoDataTask
import waiting.AwaitHolder

/**
 * Single-argument callback whose behaviour is selected by [caseId] and which works on [captured].
 */
@Suppress("UNCHECKED_CAST")
class CallbackAction(val captured: Any?, val caseId: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Dispatches on `caseId` alone. Cases 0, 6, 7, 8, 12, 20, 23 and 24 never read `p1`, so any
     * argument works for them.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            0 -> {
                (captured as NetworkTraffic).generation.incrementAndGet()
                Unit
            }
            1 -> {
                val newId = (p1 as Number).toInt()
                val activeIdState = captured as IntState

                // Keeps the largest id seen. With `intValue` 5, `p1` = 3 leaves 5 and `p1` = 7
                // stores 7. An equal id writes nothing.
                if (newId > activeIdState.intValue) {
                    activeIdState.intValue = newId
                }
                Unit
            }
            2 -> {
                val scope = p1 as ListScope
                val data = captured as TrafficFeed
                // A header item built from the whole feed and a fixed item always come first, so
                // the list has two entries even when `getTrafficClosure` returns null.
                scope.item(content = TrackedComposable(-447274075, ComposableBlock(data, 7), true))
                scope.item(content = TrafficSingletons.staticItem)
                val closures = data.getTrafficClosure()
                if (closures != null) {
                    val count = closures.size
                    val contentType = ContentTypeBlock(closures, 13)
                    val itemContent = RowBlock(closures, 2)
                    val itemProvider = TrackedComposable(-632812321, itemContent, true)

                    // Adds `count` rows in one call. The contentType and row content both capture
                    // the same closures list.
                    scope.items(
                        count,
                        null,
                        contentType,
                        itemProvider
                    )
                }
                Unit
            }
            3 -> {
                val reportUrl = p1 as String
                val viewModel = captured as TrafficViewModel
                val currentItem = viewModel.trafficReportItem
                val player = viewModel.player
                // Only the first call builds and plays an item from reportUrl; later calls pause or
                // resume it, and their reportUrl is ignored.
                if (currentItem != null) {
                    player.commands.dispatch(TogglePlayPauseCommand)
                } else {
                    val item = AudioItem(
                        0,
                        "Traffic report",
                        "Traffic report",
                        reportUrl,
                        AudioMetadata("", "", "", ""),
                        0
                    )
                    // The item is stored before play is called, so any later call on this view
                    // model takes the toggle branch instead of building a second item.
                    viewModel.trafficReportItem = item
                    player.play(item)
                }
                Unit
            }
            4 -> {
                val listenerRegistration = captured as saving.SaveableHolder
                val registry = listenerRegistration.registry
                // With no registry attached, every value counts as saveable; otherwise the
                // registry decides.
                if (registry != null) registry.canBeSaved(p1) else true
            }
            5 -> {
                val videoFragment = captured as VideoFragment
                val data = p1

                // The coroutine runs in the fragment's `lifecycleScope`, so it is cancelled when
                // the fragment's lifecycle is destroyed. `data` is passed through unchanged.
                videoFragment.lifecycleScope.launch(
                    block = VideoDataTask(videoFragment, data)
                )
                Unit
            }
            6 -> {
                // Returns a new DisposeBlock wrapping `captured` instead of Unit; nothing is
                // disposed here.
                DisposeBlock(captured as d0_2, 3)
            }
            7 -> {
                val wasInvoked = androidx.compose.ui.platform.h0_2.b
                // The flag is a shared static field, so while it stays true every later call, from
                // any instance, skips the send. `trySend` does not suspend and its result is not
                // checked.
                if (wasInvoked.compareAndSet(false, true)) {
                    (captured as SendChannel<Unit>).trySend(Unit)
                }
                Unit
            }
            8 -> {
                (captured as ListenableFuture<*>).cancel(false)
                Unit
            }
            9 -> {
                val cause = p1 as Throwable?
                val config = captured as androidx.work.l_2

                // Acts as a completion handler. A normal finish requires the future to be done
                // already and throws IllegalArgumentException if not. Cancellation is forwarded as
                // cancel(true), and any other failure completes the future exceptionally.
                if (cause == null) {
                    require(config.c.isDone)
                } else if (cause is CancellationException) {
                    config.c.cancel(true)
                } else {
                    val currentEvent = config.c
                    val errorRequest = cause.cause
                    // The wrapped cause is preferred: an exception whose cause is an IOException
                    // sets that IOException, and one with no cause sets itself.
                    currentEvent.setException(errorRequest ?: cause)
                }
                Unit
            }
            10 -> {
                val repository = captured as StateObserver

                // Reads are ignored while paused; otherwise they are recorded under the
                // `scopeMaps` lock. The !! checks throw if `privacyRepository` or its
                // `currentScope` is null.
                if (!repository.paused) {
                    synchronized(repository.scopeMaps) {
                        val userManager = repository.privacyRepository!!
                        val pref = userManager.currentScope!!
                        val type = userManager.currentToken
                        var key = userManager.currentScopeReads
                        // The per-scope read map is created on the first read and registered in
                        // `scopeToValues` under the current scope, so later reads in that scope
                        // reuse it.
                        if (key == null) {
                            key = ReadCountMap()
                            userManager.currentScopeReads = key
                            userManager.scopeToValues.set(pref, key)
                        }
                        userManager.recordRead(p1, type, pref, key)
                    }
                }
                Unit
            }
            11 -> {
                val data = p1 as String
                val navController = NavFinder.find(captured as WeatherFragment)
                // The string reaches the destination under the "url" key of the bundle, and no
                // navigation options are given.
                navController.navigate(2131361874, Helpers.bundleOf(Pair("url", data)), null)
                Unit
            }
            12 -> {
                (captured as DiskCache).hasErrors = true
                Unit
            }
            13 -> {
                (p1 as TraversalNode).visit(captured as DrawHandle)
                true
            }
            14 -> {
                (captured as CharSequence).substring(p1 as IntRange)
            }
            15 -> {
                val receiver = p1 as LayerScope
                val scope = captured as LayerModifier

                receiver.setScaleX(scope.scaleX)
                receiver.setScaleY(scope.scaleY)
                receiver.setAlpha(scope.alpha)

                // Properties written directly also mark their bit in the scope's change mask
                val newTranslationX = scope.translationX
                // Only a changed value sets bit 8 and is written. An equal value leaves both the
                // field and the mask untouched.
                if (receiver.translationX != newTranslationX) {
                    receiver.changedFlags = receiver.changedFlags or 8
                    receiver.translationX = newTranslationX
                }

                receiver.setTranslationY(scope.translationY)
                receiver.setShadowElevation(scope.shadowElevation)
                run {
                    val newVal = scope.rotationX
                    // Bits 256, 512, 1024 and 2048 follow the same rule for `rotationX`,
                    // `rotationY`, `rotationZ` and `cameraDistance`. For example, a changed
                    // `rotationY` with `changedFlags` 8 gives 8 or 512 = 520.
                    if (receiver.rotationX != newVal) {
                        receiver.changedFlags = receiver.changedFlags or 256
                        receiver.rotationX = newVal
                    }
                }

                run {
                    val newVal = scope.rotationY
                    if (receiver.rotationY != newVal) {
                        receiver.changedFlags = receiver.changedFlags or 512
                        receiver.rotationY = newVal
                    }
                }

                run {
                    val newVal = scope.rotationZ
                    if (receiver.rotationZ != newVal) {
                        receiver.changedFlags = receiver.changedFlags or 1024
                        receiver.rotationZ = newVal
                    }
                }

                run {
                    val newVal = scope.cameraDistance
                    if (receiver.cameraDistance != newVal) {
                        receiver.changedFlags = receiver.changedFlags or 2048
                        receiver.cameraDistance = newVal
                    }
                }

                receiver.setTransformOrigin(scope.transformOrigin)
                receiver.setShape(scope.shape)
                receiver.setClip(scope.clip)
                receiver.setRenderEffect(scope.renderEffect)
                receiver.setAmbientShadowColor(scope.ambientShadowColor)
                receiver.setSpotShadowColor(scope.spotShadowColor)

                val newStrategy = scope.compositingStrategy
                // Strategies are compared through `strategyEquals` rather than !=, and only a
                // difference sets bit 32768.
                if (!GraphicsFunctions.strategyEquals(receiver.compositingStrategy, newStrategy)) {
                    receiver.changedFlags = receiver.changedFlags or 32768
                    receiver.compositingStrategy = newStrategy
                }

                Unit
            }
            16 -> {
                (captured as CanvasPainter).onDraw(p1 as DrawingScope)
                Unit
            }
            17 -> {
                val state = p1 as LayerDrawScope
                val transformation = captured as LayerRecorder

                // Recording happens first, so the optional `onRecorded` callback sees the scope
                // after record has run. A null callback is skipped.
                transformation.record(state)

                val callback = transformation.onRecorded
                callback?.invoke(state)

                Unit
            }
            18 -> {
                val widgetId = p1 as String
                val service = captured as AudioConfiguration

                // The widget manager and a fresh RemoteViews are built on the calling thread and
                // handed to the update job launched in the service's scope.
                val appWidgetManager = AppWidgetManager.getInstance(service)
                val views = RemoteViews(service.packageName, 2131558429)

                service.scope.launch(
                    block = AudioWidgetUpdate(
                        service,
                        widgetId,
                        appWidgetManager,
                        views
                    )
                )
                Unit
            }
            19 -> {
                val regionId = p1 as String
                val widgetConfig = captured as TopStoriesAppWidgetConfig

                val appWidgetManager = AppWidgetManager.getInstance(widgetConfig)
                val views = RemoteViews(widgetConfig.packageName, 2131558430)

                // Mode 0 opens the preferences privately, and the !! throws if
                // `getSharedPreferences` returns null.
                val preferences = widgetConfig.getSharedPreferences(widgetConfig.prefsName, 0)!!
                val editor = preferences.edit()
                // The key joins `regionKey` with the widget id, so each widget keeps its own
                // region. For `regionKey` "r" and id 7 the key is "r7".
                editor.putString(widgetConfig.regionKey + widgetConfig.appWidgetId, regionId)
                // `commit` writes synchronously, so the region is stored before the widget is
                // updated and the activity finishes.
                editor.commit()

                appWidgetManager.updateAppWidget(widgetConfig.appWidgetId, views)

                val resultValue = Intent()
                resultValue.putExtra("appWidgetId", widgetConfig.appWidgetId)
                // -1 is Activity.RESULT_OK, and the extra echoes the widget id the host needs to
                // keep the widget. `finish` then closes this configuration screen.
                widgetConfig.setResult(-1, resultValue)
                widgetConfig.finish()

                Unit
            }
            20 -> {
                (captured as Semaphore).release()
                Unit
            }
            21 -> {
                val cause = p1 as Throwable?
                val channel = captured as AwaitHolder
                // Cancels any pending continuation with the cause, which may be null, then clears
                // it, so a second call finds nothing to cancel.
                channel.continuation?.cancel(cause)
                channel.continuation = null
                Unit
            }
            22 -> {
                val colorValues = p1 as Vector4
                val colorSpace = captured as ColorModel

                // `v2`, `v3` and `v4` become the first three components and `v1` the fourth. The
                // first and fourth are clamped to 0..1 and the middle two to -0.5..0.5, so `v3` =
                // 0.8 enters as 0.5. The colour is built in `ColorModels.lab`, then converted into
                // the captured model.
                val converted = ColorValue.convert(
                    GraphicsFunctions.color(
                        colorValues.v2.coerceIn(0.0f, 1.0f),
                        colorValues.v3.coerceIn(-0.5f, 0.5f),
                        colorValues.v4.coerceIn(-0.5f, 0.5f),
                        colorValues.v1.coerceIn(0.0f, 1.0f),
                        ColorModels.lab
                    ),
                    colorSpace
                )
                // The converted value is wrapped as a ColorValue rather than returned raw.
                ColorValue(converted)
            }
            23 -> {
                val extreme = captured as ResultHolder
                (extreme.state as ValueSink).emitValue(null)
                Unit
            }
            24 -> {
                (captured as CompletableImpl).complete(null)
                Unit
            }
            25 -> {
                val event = p1 as ResponseListener
                val channel = captured as Ref.ObjectRef<*>

                val trackerEvent = channel.element as Event

                // Only the listener whose `eventId` equals the captured event's `g` has its
                // timeout cancelled (without interrupting) and yields true. The event is read from
                // the Ref at call time, so a reassigned `element` is seen.
                if (trackerEvent.g == event.eventId) {
                    val jobReference = event.timeoutFuture
                    jobReference?.cancel(false)
                    true
                } else {
                    false
                }
            }
            26 -> {
                val error = p1 as ExtensionError
                val dispatcher = (captured as ExtensionHandle).owner as EventDispatcher
                // Handling moves onto the dispatcher's executor: a TaskRunnable carrying this
                // callback and the error is submitted, and invoke returns without waiting.
                dispatcher.executor().submit(TaskRunnable(22, this, error))
                Unit
            }
            27 -> {
                val event = p1 as ResponseListener
                val holder = captured as IdHolder

                // Matches a listener by id; `holder.value` must be a String or the cast throws.
                event.eventId == holder.value as String
            }
            28 -> {
                val sizeBox = p1 as IntSizeBox

                // `packed` holds the width in its high 32 bits and the height in its low 32. For
                // 300 by 200 it is (300 shl 32) or 200, giving w = 300 and h = 200 below.
                val newTextRange = sizeBox.packed

                val newKey = SizeMath.toSize(newTextRange)
                val view = captured as EdgeEffects
                val oldKey = view.containerSize
                val safeCall = !SizeOps.sizesEqual(newKey, oldKey)

                // `containerSize` is stored on every call, but the effects are only resized when
                // the size actually changed.
                view.containerSize = SizeMath.toSize(newTextRange)

                if (safeCall) {
                    val w = (newTextRange shr 32).toInt()
                    val h = (newTextRange and 4294967295L).toInt()
                    view.topEffect.setSize(w, h)
                    view.bottomEffect.setSize(w, h)
                    // The left and right effects get height and width swapped, so for 300 by 200
                    // they are sized (200, 300).
                    view.leftEffect.setSize(h, w)
                    view.rightEffect.setSize(h, w)
                    view.topStretchEffect.setSize(w, h)
                    view.bottomStretchEffect.setSize(w, h)
                    view.leftStretchEffect.setSize(h, w)
                    view.rightStretchEffect.setSize(h, w)
                    view.updateEffects()
                    view.invalidateOverscroll()
                }

                Unit
            }
            else -> {
                val scope = p1 as CacheScope
                val node = captured as BorderNode

                var strokeWidthPx = 1.0f
                val borderWidth = node.width
                val result: DrawHandle

                // A negative border width or an empty size draws nothing; the else branch installs
                // a no-op draw.
                if (scope.density * borderWidth >= 0.0f && SizeOps.minDimension(scope.params.size) > 0.0f) {
                    // A zero-width border is still drawn one pixel wide
                    if (!DpMath.same(node.width, 0.0f)) {
                        // The pixel width rounds up: 1dp at density 2.625 gives ceil(2.625) = 3.
                        strokeWidthPx = ceil(scope.density * node.width)
                    }

                    val minDimension = SizeOps.minDimension(scope.params.size)
                    // `radius` holds the stroke width, capped at half the smaller side. For 100 by
                    // 40 it is min(3, 20) = 3; `halfStroke` 1.5 offsets the stroke's origin, and
                    // `borderSize` becomes 97 by 37.
                    val radius = min(strokeWidthPx, ceil(minDimension / 2.0f))
                    val halfStroke = radius / 2.0f

                    val topLeft = OffsetMath.offset(halfStroke, halfStroke)

                    val borderSize = SizeMath.size(
                        SizeOps.width(scope.params.size) - radius,
                        SizeOps.height(scope.params.size) - radius
                    )

                    // True when the stroke would meet itself in the middle. A box 5 pixels high
                    // gives ceil(2.5) = 3, `radius` 3 and 6 > 5, so the shape is filled rather
                    // than stroked.
                    val overlapsCenter = 2.0f * radius > SizeOps.minDimension(scope.params.size)

                    val resultContent = node.shape.createOutline(scope.params.size, scope.params.layoutDirection, scope)

                    if (resultContent is RoundedOutline) {
                        val fillIndex = node.brush
                        val outline = resultContent.roundRect

                        // A simple rounded rect is drawn directly with the top-left radius alone;
                        // no other corner is read on this path.
                        if (Helpers.isSimple(outline)) {
                            val cornerRadius = outline.topLeftRadius
                            val effect = StrokeStyle(radius)

                            val draw = RoundRectBorderDraw(
                                overlapsCenter,
                                fillIndex,
                                cornerRadius,
                                halfStroke,
                                radius,
                                topLeft,
                                borderSize,
                                effect
                            )

                            result = DrawHandle(6, false)
                            result.block = draw

                            scope.drawResult = result
                        } else {
                            // The outer path is cached on the node and reset before reuse, so
                            // repeated passes allocate no new outer path; `pathB` is still new
                            // each time.
                            if (node.cache == null) {
                                node.cache = BorderCache()
                            }
                            val cachingPaths = node.cache!!

                            var cachedPath = cachingPaths.path
                            if (cachedPath == null) {
                                cachedPath = GraphicsFunctions.newPath()
                                cachingPaths.path = cachedPath
                            }
                            val path = cachedPath as PathImpl

                            path.reset()
                            path.addRoundRect(outline)

                            // When the stroke reaches the centre, the whole outer path is filled
                            // with no hole.
                            if (!overlapsCenter) {
                                val pathB = GraphicsFunctions.newPath()

                                val inset = outline.width - radius
                                val innerHeight = outline.height - radius
                                val topLeftCorner = CornerMath.shrink(outline.topLeftRadius, radius)
                                val topRightCorner = CornerMath.shrink(outline.topRightRadius, radius)
                                val bottomLeftCorner = CornerMath.shrink(outline.bottomLeftRadius, radius)
                                val bottomRightCorner = CornerMath.shrink(outline.bottomRightRadius, radius)

                                val rect = RoundedRect(
                                    radius,
                                    radius,
                                    inset,
                                    innerHeight,
                                    topLeftCorner,
                                    topRightCorner,
                                    bottomRightCorner,
                                    bottomLeftCorner
                                )
                                pathB.addRoundRect(rect)

                                // Cut the inner rounded rect out of the outer one
                                path.op(path, pathB, 0)
                            }
                            val draw = DrawBlock(
                                7,
                                path,
                                fillIndex
                            )

                            result = DrawHandle(6, false)
                            result.block = draw

                            scope.drawResult = result
                        }
                    } else {
                        // Outlines other than rounded or rectangular throw BranchError here.
                        if (resultContent !is RectangleOutline) {
                            throw BranchError(3, false)
                        }
                        val fillIndex = node.brush

                        // Overlapping the centre fills the whole size from the zero offset;
                        // otherwise a stroke of width `radius` is drawn at `topLeft` over
                        // `borderSize`.
                        val origin = if (overlapsCenter) OffsetValues.ZERO else topLeft
                        val drawSize = if (overlapsCenter) scope.params.size else borderSize
                        val style: PaintStyle = if (overlapsCenter) FillStyle else StrokeStyle(radius)

                        val draw = RectBorderDraw(
                            fillIndex,
                            origin,
                            drawSize,
                            style
                        )

                        result = DrawHandle(6, false)
                        result.block = draw

                        scope.drawResult = result
                    }
                } else {
                    val empty = NoOpDraw.instance
                    result = DrawHandle(6, false)
                    result.block = empty
                    scope.drawResult = result
                }

                // Each branch stores its DrawHandle on `scope.drawResult` before it is returned.
                result
            }
        }
    }
}
