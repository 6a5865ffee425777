/*
 * A single function object whose behaviour is chosen by caseId. Each case reads the three captured
 * values receiver, extra and scope, casts them to the types that case needs, and applies them to
 * the one argument passed to invoke. The cases cover Compose layout placement, lazy list and grid
 * content registration, drag-and-drop traversal, back-press and saveable-registry effects, painter
 * state mapping, throttling, configuration download retries and draining an actor's channel on
 * close. The secondary constructors fix caseId, so a caller picks a behaviour by choosing a
 * constructor. Passing a caseId whose captured values do not match that case's casts fails with
 * ClassCastException inside invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.async

import actions.ActionLambda
import actor.SimpleActor
import alignment.AxisAlignment
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.DragEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.DragAndDropModifierOnDragListener
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import animation.TransitionAnimationState
import app.assurance.TaskRunnable
import app.bookmarks.BookmarkItemsContent
import app.dratabex.Logger2
import app.backpress.BackPressCallback
import channels.BufferedChannel
import channels.ChannelFailure
import channels.callUndeliveredElementCatchingException
import com.adobe.marketing.mobile.SharedStateResolver
import com.adobe.marketing.mobile.internal.configuration.ConfigurationExtension
import completion.CompletionCallback
import dragevents.CallbackTask
import drawscope.DrawScope
import graphics.MeasureResult
import graphics.TransformOrigin
import graphics.nativeCanvas
import geometry.Offset
import identity.HandleSdkIdentitiesWorker
import image.ErrorState
import image.LoadingState
import image.PainterState
import items.ListItemLambda
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import layout.Measurable
import layout.MeasureScope
import layout.Placeable
import layout.PlacementScope
import lazygrid.LazyGridInterval
import lazygrid.LazyGridScopeImpl
import lazygrid.LazyGridSpans
import lazylayout.EffectDisposer
import lazylayout.LazyLayoutItemProvider
import lazylayout.LazyLayoutSemanticState
import lazylist.LazyListScopeImpl
import lazylist.MeasuredItem
import mapping.Mapper
import material.DrawerState
import material.DrawerValue
import messages.UndeliveredMessageHandler
import model.ModelInput
import model.ModelOption
import node.DragTargetNode_Owner
import node.TestSession
import painter.Painter
import request.NullRequestDataException
import runtime.ComposeState
import runtime.Publisher
import runtime.State
import saveable.RegistryDisposal
import saveable.RegistryHolder
import saveable.Session
import scroll.ScrollScope
import scroll.TrackDragger
import selection.SelectableItem
import semantics.AccessibilityAction
import semantics.SemanticsActions
import semantics.SemanticsConfiguration
import semantics.SemanticsProperties
import sizing.PreDrawSizeListener
import sizing.ViewSizeResolver
import text.AnnotatedString
import text.AnnotationRange
import text.ItemUtils
import throttle.DelayUpdate
import throttle.ThrottleBlock
import throttle.ThrottleRequest
import throttle.ThrottleTask
import throttle.Throttler
import ui.drag.DragTargetNode
import unit.Density
import unit.IntOffset
import unit.LayoutDirection
import util.immutable.ErrorCode
import viewinterop.AndroidViewHolder
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Declared with arity 1, so it can be passed wherever a one-argument function is expected. The
 * meaning of receiver, extra and scope differs per caseId, and nothing checks them when the object
 * is built.
 */
class LambdaDispatcher(
    @JvmField val receiver: Any?,
    @JvmField val caseId: Int,
    @JvmField val extra: Any?,
    @JvmField val scope: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Dispatches on caseId and returns a case-specific result: Unit for side-effect cases, a
     * Boolean, a traversal decision, a mapped state or a disposer. The mapped state may be null.
     * Any caseId without its own branch, such as the 26 used by the actor constructor, falls to
     * the else branch.
     */
    @OptIn(InternalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // The captured fields are copied into locals once, so every branch casts the same values.
        val scopeReceiverFun = scope
        val receiverParam = receiver
        val extraParam = extra

        return when (caseId) {

            25 -> {
                // The incoming delta arrives as any Number and is converted to Float before any
                // sign handling.
                val delta = (p1 as Number).toFloat()
                // The sign flips the delta into the dragger's coordinate space. It is -1 unless
                // the scroll scope is reversed.
                val direction = if ((receiverParam as ScrollScope).reverseDirection) 1f else -1f

                val scrollDelta = direction * delta
                // Multiplying by direction again converts the dragger's result back into the
                // caller's sign. For example, delta 10 with no reversal gives scrollDelta -10, and
                // a dragBy result of -4 gives consumedPx 4.
                val consumedPx = (extraParam as TrackDragger).dragBy(scrollDelta) * direction
                // Any shortfall cancels the job held in scope. With consumedPx 4 and delta 10, the
                // animation job is cancelled with a message naming both values.
                if (abs(consumedPx) < abs(delta)) {
                    // Float was not consumed, cancel scroll by cancelling also the animation job
                    val cancellationCause = CancellationException(
                        "Scroll animation cancelled because scroll was not consumed ($consumedPx < $delta)",
                        null
                    )

                    (scopeReceiverFun as Job).cancel(cancellationCause)
                }
                // The scroll case returns Unit whether or not the job was cancelled.
                Unit
            }
            24 -> {
                // A null map means no response, and the callback then receives null instead of
                // identities.
                val resultData = p1 as Map<*, *>?
                val callback = scopeReceiverFun as (Any?) -> Any?

                if (resultData != null) {
                    val extension = receiverParam as HandleSdkIdentitiesWorker
                    // The response is applied before the timestamp is written, so identities
                    // passed to the callback already reflect it.
                    extension.applyResponse(resultData)
                    val dataStore = extension.lastUpdated as MutableMap<String, Any?>
                    // The current time is recorded in lastUpdated under the key captured in extra,
                    // replacing any earlier entry for that key.
                    dataStore[extraParam as String] = Date()
                    callback(extension.identities)
                } else {
                    callback(null)
                }
                Unit
            }
            23 -> {
                // A non-null map is treated as a successful download, and null as a failure that
                // schedules a retry.
                val result = p1 as Map<*, *>?
                val state = extraParam as SharedStateResolver?
                val configExtension = receiverParam as ConfigurationExtension

                if (result != null) {
                    // On success, field g holds the future from an earlier retryWorker.schedule
                    // call. It is cancelled without interrupting, cleared, and the counter f is
                    // reset to 0 so the next failure starts from the shortest delay.
                    configExtension.g?.cancel(false)
                    configExtension.g = null
                    configExtension.f = 0
                    configExtension.h(3, state)
                } else {
                    Logger2.verbose(
                        "Configuration",
                        "Configuration",
                        "Failed to download configuration. Applying Will retry download."
                    )
                    // On failure the resolver in extra, when present, is resolved with
                    // configExtension.c.f before the retry is scheduled.
                    state?.a(configExtension.c.f)

                    // The delay grows linearly with consecutive failures: the first failure waits
                    // 5000 ms, the second 10000 ms, the third 15000 ms, until a success resets f.
                    configExtension.f++
                    val retryDelayMs = (configExtension.f * 5000L)
                    // The returned future is kept in g so that a later success can cancel it. The
                    // scheduled TaskRunnable carries the string captured in scope.
                    configExtension.g = configExtension.retryWorker.schedule(
                        TaskRunnable(
                            20,
                            configExtension,
                            scopeReceiverFun as String
                        ),
                        retryDelayMs,
                        TimeUnit.MILLISECONDS
                    )
                }

                // Runs on both the success and failure paths, after the retry state has been
                // updated.
                configExtension.a_3.j()
                Unit
            }
            22 -> {
                // Delegates entirely to Mapper.apply, passing extra as the first option and scope
                // as the second, and returns its result.
                val input = p1 as ModelInput
                val secondOption = scopeReceiverFun as ModelOption
                Mapper.apply(receiverParam as Mapper, input, extraParam as ModelOption, secondOption)
            }
            21 -> {
                // Registers one grid interval covering every item in the list. A null list adds
                // nothing.
                val gridScope = p1 as LazyGridScopeImpl
                val items = receiverParam as List<*>?
                if (items != null) {
                    val size = items.size
                    // Content type comes from ListItemLambda variant 17 over the same list, so it
                    // is derived per index from the items.
                    val contentType = ListItemLambda(items, 17)
                    val itemContent = BookmarkItemsContent(
                        items,
                        extraParam as (Any?) -> Any?,
                        scopeReceiverFun as ComposeState<*>,
                        2
                    )
                    // The item content is wrapped with a fixed integer and true before being used
                    // as the interval's content.
                    val content = ErrorCode(699646206, itemContent, true)
                    // A null key and the default span are used, so grid items are keyed by
                    // position and each takes one span.
                    val interval = LazyGridInterval(null, LazyGridSpans.DefaultSpan, contentType, content)
                    // The interval is appended with the list size as its item count, so an empty
                    // list adds an interval of zero items.
                    gridScope.intervals.addInterval(size, interval)
                }
                Unit
            }
            20 -> {
                // The throwable argument is not used. The element captured in extra is handed to
                // the function captured in receiver.
                p1 as Throwable?
                val undeliveredError = callUndeliveredElementCatchingException(
                    receiverParam as (Any?) -> Any?,
                    extraParam,
                    null
                )

                // Only an exception raised by the undelivered-element function is reported,
                // through the coroutine context captured in scope.
                if (undeliveredError != null) {
                    handleCoroutineException(scopeReceiverFun as CoroutineContext, undeliveredError)
                }
                Unit
            }
            19 -> {
                p1 as Throwable?
                val handler = receiverParam as ViewSizeResolver
                val observer = extraParam as ViewTreeObserver
                // ViewTreeObserver throws when used after it is no longer alive, so liveness is
                // checked before removing the listener from it.
                val alive = observer.isAlive
                val listener = scopeReceiverFun as PreDrawSizeListener

                // The captured observer is used while it is alive. Otherwise the listener is
                // removed from the view's current observer, which may be a different instance.
                if (alive) {
                    observer.removeOnPreDrawListener(listener)
                } else {
                    handler.view.viewTreeObserver.removeOnPreDrawListener(listener)
                }
                Unit
            }
            18 -> {
                // Used as a traversal visitor. A null or non-matching node lets the traversal
                // continue.
                val node = p1 as DragTargetNode?

                if (node is DragTargetNode &&
                    (DragTargetNode_Owner.requireOwner(extraParam as DragTargetNode)
                        .dragAndDropManager as DragAndDropModifierOnDragListener).interestedNodes.contains(node)
                ) {
                    // Only nodes already in the manager's interestedNodes are hit-tested against
                    // the drag event's x and y.
                    val dragEvent = (scopeReceiverFun as CallbackTask).dragEvent as DragEvent
                    // The first interested node containing the drag point is stored in the
                    // ObjectRef and stops the traversal, so later nodes are not checked.
                    if (AxisAlignment.contains(node, Offset(dragEvent.x, dragEvent.y))) {
                        (receiverParam as Ref.ObjectRef<Any?>).element = node
                        return TestSession.CancelTraversal
                    }
                }

                // Reached for null nodes, uninterested nodes and nodes that do not contain the
                // point.
                TestSession.ContinueTraversal
            }
            17 -> {
                val node = p1 as DragTargetNode
                val accepted = receiverParam as Ref.BooleanRef

                // The accumulated flag is read before this node is asked, so one node's refusal
                // cannot clear an earlier acceptance.
                val wasPresentBefore = accepted.element
                // Each node is asked to accept the transfer described by the CallbackTask in
                // extra.
                val isPresentNow = node.acceptDragAndDropTransfer(extraParam as CallbackTask)

                // Nodes that accept are recorded in the owner's interestedNodes. The hit-test case
                // relies on this set to pick a drop target.
                if (isPresentNow) {
                    val dragAndDropManager = DragTargetNode_Owner.requireOwner(scopeReceiverFun as DragTargetNode)
                        .dragAndDropManager as DragAndDropModifierOnDragListener
                    dragAndDropManager.interestedNodes.add(node)
                }

                // The result is an OR across all visited nodes. For example, true, then false,
                // then false leaves the flag true.
                accepted.element = wasPresentBefore or isPresentNow

                // Returns true for every node, so the caller keeps visiting all nodes.
                true
            }
            16 -> {
                // The argument is not otherwise used. The callback is tied to the lifecycle owner
                // so the dispatcher can follow that lifecycle.
                p1 as Publisher
                val dispatcher = receiverParam as OnBackPressedDispatcher
                val lifecycleOwner = extraParam as LifecycleOwner
                val callback = scopeReceiverFun as BackPressCallback

                dispatcher.addCallback(lifecycleOwner, callback)

                // The returned disposer wraps the same callback so the registration can be undone
                // when the effect leaves.
                EffectDisposer(callback, 4)
            }
            15 -> {
                // Maps a painter state to one that uses the supplied placeholder, fallback or
                // error painter. Any state without a matching non-null painter is returned
                // unchanged, including null.
                var state = p1 as PainterState?
                if (state is LoadingState) {
                    val placeholder = receiverParam as Painter?
                    if (placeholder != null) {
                        // A loading state is rebuilt around the placeholder from receiver, but
                        // only when one was given.
                        state = LoadingState(placeholder)
                    }
                } else if (state is ErrorState) {
                    val result = state.result
                    // A failure caused by NullRequestDataException uses the fallback painter from
                    // extra. Every other failure uses the error painter from scope, keeping the
                    // same result in both cases.
                    if (result.throwable is NullRequestDataException) {
                        val fallback = extraParam as Painter?
                        if (fallback != null) {
                            state = ErrorState(fallback, result)
                        }
                    } else {
                        val error = scopeReceiverFun as Painter?
                        if (error != null) {
                            state = ErrorState(error, result)
                        }
                    }
                }
                state
            }
            14 -> {
                p1 as Publisher
                val events = receiverParam as Session

                // Registering the same key twice is rejected before any state is touched, so the
                // first registration stays intact.
                if (events.registries.containsKey(extraParam)) {
                    throw IllegalArgumentException("Key $extraParam was used multiple times ")
                }
                // Any saved state for this key is dropped once the holder is registered, so it is
                // not restored a second time.
                events.savedStates.remove(extraParam)
                val registryHolder = scopeReceiverFun as RegistryHolder
                (events.registries as MutableMap<Any?, Any?>)[extraParam] = registryHolder
                // The returned disposal holds the holder, session and key so the registration can
                // be removed later.
                RegistryDisposal(registryHolder, events, extraParam)
            }
            13 -> {
                // The offset is the tapped character position. It is compared as the empty range
                // from offset to offset against each annotation.
                val offset = (p1 as Number).toInt()

                // A null annotation list is treated as empty, so nothing is opened.
                val annotations = (receiverParam as AnnotatedString).annotations
                val matching: List<Any?> = if (annotations != null) {
                    val filtered = ArrayList<Any?>(annotations.size)
                    val size = annotations.size
                    for (i in 0 until size) {
                        val range = annotations[i] as AnnotationRange
                        // Only annotations whose item is a String and whose range intersects the
                        // offset are kept. Annotations with other item types are ignored even when
                        // they overlap.
                        if (range.item is String && ItemUtils.intersects(offset, offset, range.start, range.end)) {
                            filtered.add(range)
                        }
                    }
                    filtered
                } else {
                    emptyList()
                }

                // Only whether a match exists matters. The matched annotation's own item is not
                // used to build the URI.
                if ((matching.firstOrNull() as AnnotationRange?) != null) {
                    // The URI is a fixed prefix followed by the string captured in extra, opened
                    // with ACTION_VIEW from the context captured in scope.
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://twitter.com/" + (extraParam as String))
                    )
                    ContextCompat.startActivity(scopeReceiverFun as Context, intent, null)
                }
                Unit
            }
            12 -> {
                val throttler = receiverParam as Throttler
                // The throttler's elapsed time is compared with the request's delay before the
                // next run is launched.
                val elapsed = throttler.elapsedTime()
                val request = extraParam as ThrottleRequest
                // The pending delay is only adjusted when less time has passed than the request's
                // delay. Otherwise the block is launched with no update.
                if (elapsed < request.delay) {
                    val pendingDelay = throttler.pendingDelay
                    val update = DelayUpdate(request.delay, 0)
                    // A lock-free update of the shared pending delay: read the current value,
                    // compute the next value with DelayUpdate, then try to swap it in.
                    updateLoop@ while (true) {
                        val current = pendingDelay.get()
                        val next = update.invoke(current)
                        // The swap is retried while the value is still the one that was read,
                        // which covers spurious compareAndSet failures. If another thread changed
                        // it, the outer loop recomputes from the new value.
                        do {
                            if (pendingDelay.compareAndSet(current, next)) {
                                break@updateLoop
                            }
                        } while (pendingDelay.get() === current)
                    }
                }
                // Runs after the optional delay update, so every invocation launches a new block
                // for the task captured in scope.
                throttler.launch(block = ThrottleBlock(scopeReceiverFun as ThrottleTask, null))
                Unit
            }
            11 -> {
                // The canvas is read from the draw scope before the visibility check, and is only
                // drawn on when the view is not GONE.
                val drawCanvas = (p1 as DrawScope).drawContext.canvas
                val handled = receiverParam as AndroidViewHolder

                // Views marked GONE are skipped entirely, so isDrawing is never toggled for them.
                if (handled.view.visibility != View.GONE) {
                    // isDrawing is true only for the duration of the draw and is reset afterwards.
                    handled.isDrawing = true
                    val owner = (extraParam as LayoutNode).owner
                    val view = owner as? AndroidComposeView
                    // Drawing happens only when the layout node's owner is an AndroidComposeView.
                    // Any other owner skips the draw but still resets isDrawing.
                    if (view != null) {
                        val canvas = drawCanvas.nativeCanvas
                        view.androidViewsHandler
                        (scopeReceiverFun as AndroidViewHolder).draw(canvas)
                    }
                    handled.isDrawing = false
                }
                Unit
            }
            10 -> {
                // The new checked value is written to state before the listener runs, so the
                // listener sees the updated state.
                val checked = p1 as Boolean
                (scopeReceiverFun as ComposeState<Boolean>).value = checked
                (receiverParam as (Any?) -> Any?).invoke(extraParam as SelectableItem)
                Unit
            }
            9 -> {
                val lazyListScope = p1 as LazyListScopeImpl
                // Registers one lazy-list block covering every item in the list.
                val items = receiverParam as List<*>
                val size = items.size
                // Variants 5 and 6 of ListItemLambda over the same list supply the per-index key
                // and content type.
                val key = ListItemLambda(items, 5)
                val contentType = ListItemLambda(items, 6)
                val itemContent = BookmarkItemsContent(
                    items,
                    extraParam as (Any?) -> Any?,
                    scopeReceiverFun as (Any?, Any?) -> Any?,
                    0
                )
                // The content is wrapped with a fixed integer and true, as in the grid case, and
                // added with the list size as the item count.
                lazyListScope.items(size, key, contentType, ErrorCode(-632812321, itemContent, true))
                Unit
            }
            8 -> {
                val measureResult = p1 as MeasureResult
                val scaleAnimation = extraParam as TransitionAnimationState

                // Both scale axes are read from the same animation value, so scaling stays
                // uniform.
                measureResult.scaleX = (scaleAnimation.valueState.value as Number).toFloat()
                measureResult.scaleY = (scaleAnimation.valueState.value as Number).toFloat()
                // Alpha comes from a separate State in scope, independent of the scale animation.
                measureResult.alpha = ((scopeReceiverFun as State<*>).value as Number).toFloat()
                measureResult.transformOrigin = (receiverParam as ComposeState<*>).value as TransformOrigin
                Unit
            }
            7 -> {
                val semantics = p1 as SemanticsConfiguration
                // The pane title is set on every call, whether the drawer is open or closed.
                SemanticsProperties.PaneTitle.setValue(semantics, receiverParam as String)
                val drawerState = extraParam as DrawerState
                // The dismiss action is added only while the drawer's current value is Open. A
                // closed drawer exposes no dismiss action.
                if ((drawerState.swipeableState.currentValueState.value as DrawerValue) == DrawerValue.Open) {
                    // The action launches its work in the coroutine scope captured in scope, with
                    // the drawer state as its target.
                    val dismissAction = ActionLambda(13, drawerState, scopeReceiverFun as CoroutineScope)
                    semantics.set(SemanticsActions.Dismiss, AccessibilityAction(null, dismissAction))
                }
                Unit
            }
            6 -> {
                val index = (p1 as Number).toInt()
                // The item provider is fetched fresh on every call through the lambda in receiver,
                // so the bound check uses the current item count.
                val content = (receiverParam as () -> Any?).invoke() as LazyLayoutItemProvider

                // Valid indices are 0 up to itemCount minus 1. With five items, index 5 or -1
                // throws.
                if (index < 0 || index >= content.itemCount) {
                    throw IllegalArgumentException(
                        "Can't scroll to index $index, it is out of bounds [0, ${content.itemCount})"
                    )
                }
                val semanticState = scopeReceiverFun as LazyLayoutSemanticState
                (extraParam as CoroutineScope).launch {
                    semanticState.scrollToItem(index)
                }
                // Returns true as soon as the scroll is launched, without waiting for it to
                // finish.
                true
            }
            5 -> {
                val placementScope = p1 as PlacementScope
                val items = receiverParam as List<*>
                val size = items.size
                // The item in extra is excluded from the first pass and placed after every other
                // item.
                val lastPlacedItem = extraParam as MeasuredItem?
                for (i in 0 until size) {
                    val item = items[i] as MeasuredItem
                    // Identity comparison skips exactly that instance, even if another item is
                    // equal to it.
                    if (item !== lastPlacedItem) {
                        item.place(placementScope)
                    }
                }
                // A null lastPlacedItem just means every item was already placed in the loop.
                lastPlacedItem?.place(placementScope)
                (scopeReceiverFun as ComposeState<*>).value
                Unit
            }
            4 -> {
                val placementScope = p1 as PlacementScope
                val layoutDirection = (scopeReceiverFun as MeasureScope).layoutDirection
                val helper = receiverParam as RowColumnMeasurementHelper
                val measureResult = extraParam as RowColumnMeasureResult

                // Places only the children from startIndex up to, but not including, endIndex of
                // this measure result.
                for (index in measureResult.startIndex until measureResult.endIndex) {
                    // The placeable at each index in range must already be measured, or the
                    // non-null assertion throws.
                    val placeable = (helper.placeables as Array<Placeable?>)[index]!!
                    val parentData = ((helper.measurables as List<*>)[index] as Measurable).parentData
                    val rowColumnParentData = parentData as? RowColumnParentData

                    // A child's own cross-axis alignment overrides the container's default when
                    // its parent data provides one.
                    val crossAxisAlignment = rowColumnParentData?.crossAxisAlignment
                        ?: (helper.crossAxisAlignment as AxisAlignment)

                    // Orientation 1 lays children out along the horizontal axis
                    val orientation = helper.orientation
                    // With orientation 1 the main axis is horizontal, so the cross-axis size is
                    // the child's height. Otherwise it is the child's width.
                    val placeableCrossAxisSize = if (orientation == 1) placeable.height else placeable.width
                    // The free cross-axis space is passed to the alignment. For example,
                    // crossAxisSize 100 and height 40 leave 60, which centering turns into 30.
                    val crossAxisPosition = crossAxisAlignment.align(
                        measureResult.crossAxisSize - placeableCrossAxisSize,
                        if (orientation == 1) LayoutDirection.Ltr else layoutDirection
                    )

                    val startIndex = measureResult.startIndex
                    // Main-axis positions are stored relative to startIndex. For example, index 3
                    // with startIndex 2 reads entry 1.
                    val mainAxisPositions = measureResult.mainAxisPositions
                    // The main-axis position becomes x and the cross position y for orientation 1,
                    // and the reverse otherwise.
                    if (orientation == 1) {
                        PlacementScope.place(
                            placementScope,
                            placeable,
                            mainAxisPositions[index - startIndex],
                            crossAxisPosition
                        )
                    } else {
                        PlacementScope.place(
                            placementScope,
                            placeable,
                            crossAxisPosition,
                            mainAxisPositions[index - startIndex]
                        )
                    }
                }
                Unit
            }
            3 -> {
                val placementScope = p1 as PlacementScope
                val node = receiverParam as PaddingValuesNode
                val paddingValues = node.paddingValues
                val measureScope = scopeReceiverFun as MeasureScope

                // The left padding is resolved against the current layout direction, so a start
                // padding lands on the right in RTL.
                val x = measureScope.roundToPx(paddingValues.calculateLeftPadding(measureScope.layoutDirection))
                // Top padding does not depend on direction, so it is converted to pixels directly.
                val y = measureScope.roundToPx(node.paddingValues.calculateTopPadding())

                PlacementScope.place(placementScope, extraParam as Placeable, x, y)
                Unit
            }
            2 -> {
                val placementScope = p1 as PlacementScope
                val node = receiverParam as PaddingNode
                val rtlAware = node.rtlAware
                val placeable = extraParam as Placeable
                val density: Density = scopeReceiverFun as MeasureScope

                // When rtlAware is true, placeRelative mirrors the x position in RTL layouts.
                // Otherwise place uses the absolute offset.
                if (rtlAware) {
                    PlacementScope.placeRelative(
                        placementScope,
                        placeable,
                        density.roundToPx(node.start),
                        density.roundToPx(node.top)
                    )
                } else {
                    PlacementScope.place(
                        placementScope,
                        placeable,
                        density.roundToPx(node.start),
                        density.roundToPx(node.top)
                    )
                }
                Unit
            }
            1 -> {
                val placementScope = p1 as PlacementScope
                val node = receiverParam as OffsetPxNode
                // The offset lambda is evaluated on each placement with the measure scope, and its
                // packed IntOffset value is unpacked below.
                val size = (node.offset.invoke(scopeReceiverFun as MeasureScope) as IntOffset).packedValue

                // The packed value holds x in the high 32 bits and y in the low 32. For example, x
                // 3 and y 5 pack to 0x0000000300000005.
                if (node.rtlAware) {
                    PlacementScope.placeRelativeWithLayer(
                        placementScope,
                        extraParam as Placeable,
                        (size shr 32).toInt(),
                        (size and 0xffffffffL).toInt()
                    )
                } else {
                    PlacementScope.placeWithLayer(
                        placementScope,
                        extraParam as Placeable,
                        (size shr 32).toInt(),
                        (size and 0xffffffffL).toInt(),
                        null,
                        12
                    )
                }
                Unit
            }
            0 -> {
                val placementScope = p1 as PlacementScope
                val node = receiverParam as OffsetNode
                val rtlAware = node.rtlAware
                val placeable = extraParam as Placeable
                val density: Density = scopeReceiverFun as MeasureScope

                // The same rule as the padding case: with rtlAware true the offsets are mirrored
                // in RTL, otherwise they are applied as absolute offsets in pixels.
                if (rtlAware) {
                    PlacementScope.placeRelative(
                        placementScope,
                        placeable,
                        density.roundToPx(node.x),
                        density.roundToPx(node.y)
                    )
                } else {
                    PlacementScope.place(
                        placementScope,
                        placeable,
                        density.roundToPx(node.x),
                        density.roundToPx(node.y)
                    )
                }
                Unit
            }
            else -> {
                // Handles an actor closing: the completion callback is told first, then the
                // channel is closed with the same throwable.
                val throwable = p1 as Throwable?

                (receiverParam as (Any?) -> Any?).invoke(throwable)
                // The channel is closed or cancelled with the throwable as its cause before being
                // drained, so no new messages can arrive during the loop.
                val actor = extraParam as SimpleActor
                (actor.messageQueue as BufferedChannel).closeOrCancel(false, throwable)

                // Hand every message still queued to the undelivered-message handler
                do {
                    // A ChannelFailure from tryReceive means the queue is empty or closed. It is
                    // turned into null, which ends the loop.
                    var element = (actor.messageQueue as BufferedChannel).tryReceive()
                    if (element is ChannelFailure) {
                        element = null
                    }
                    // Each received element is passed with the throwable to the handler in scope.
                    // The loop also stops at the first null element.
                    val delivered = if (element == null) {
                        null
                    } else {
                        (scopeReceiverFun as (Any?, Any?) -> Any?).invoke(element, throwable)
                        Unit
                    }
                } while (delivered != null)
                Unit
            }
        }

    }

    /**
     * Selects case 1, storing the node as receiver, the placeable as extra and the measure scope
     * as scope.
     */
    constructor(
        node: OffsetPxNode,
        measureScope: MeasureScope,
        placeable: Placeable
    ) : this(node, 1, placeable, measureScope)

    /**
     * Selects case 5. The flag argument is not stored.
     */
    constructor(
        items: ArrayList<*>,
        lastPlacedItem: MeasuredItem?,
        flag: Boolean,
        state: ComposeState<*>
    ) : this(items, 5, lastPlacedItem, state)

    /**
     * Uses caseId 26, which has no branch of its own, so invoke runs the else branch that closes
     * and drains the actor's channel.
     */
    constructor(
        onComplete: CompletionCallback,
        actor: SimpleActor
    ) : this(onComplete, 26, actor, UndeliveredMessageHandler.instance)

    /**
     * Selects case 3, placing the placeable at the node's padding offsets.
     */
    constructor(
        placeable: Placeable,
        measureScope: MeasureScope,
        node: PaddingValuesNode
    ) : this(node, 3, placeable, measureScope)

}
