/*
 * Packs many unrelated one-argument callbacks into a single Function1 class, chosen by the kind
 * number given at construction. Each callback reads the two values fixed at construction, receiver
 * and capture, cast to whatever its branch needs, and may also use the argument passed to invoke.
 * Most branches return Unit. Some return a result object instead: a DisposableResult, a
 * NoOpDisposable, a list of item constraints or a typeface result. The largest branch picks a font
 * from a family list, loading it from cache, blocking or in the background, with a platform
 * fallback. Callers must pair each kind with receiver and capture values of the types that branch
 * casts to, or invoke throws ClassCastException.
 */
package app.async

import android.graphics.Typeface
import android.os.CancellationSignal
import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.core.view.ViewCompat
import androidx.lifecycle.viewModelScope
import app.audio.screen.EpisodesScreenState
import app.bookmarks2.ItemRowContent
import app.bookmarks2.RadioViewModel
import app.channels.SignalChannel
import app.collections.ValueSet
import app.composable.RestartableContent
import app.concurrent.CancellableTask
import app.dispatch.HandlerScheduler
import app.display.DisplayMode
import app.drawing.PaintScope
import app.drawing.SolidFill
import app.drawing.StrokeStyle
import app.errors.ErrorUtils
import app.graphics.ColorValue
import app.graphics.GraphicsLayerNode
import app.graphics.LayerModifierNode
import app.grid.ChildConstraintsFactory
import app.grid.GridLineProvider
import app.handlers.ListItemHandler
import app.insets.PaddingInsetsHolder
import app.layout.PlaceableItem
import app.layout.PlacingScope
import app.lazy.LazyItemsScope
import app.lookup.IndexedLookup
import app.material.ClickCallback
import app.material.InsetsStateHolder
import app.material.RadioMetrics
import app.navigation.Destination
import app.navigation.DestinationGraph
import app.navigation.DestinationGraphs
import app.navigation.NavigationOptionsBuilder
import app.navigation.RouteController
import app.net.Connection
import app.player.model.Artwork
import app.player.model.PauseCommand
import app.player.model.QueueItem
import app.popup.FloatingLayout
import compose.ui.layout.NoOpDisposable
import app.popup.PlacementProvider
import app.runtime.CompositionRunner
import app.runtime.FloatCell
import app.runtime.FrameTicker
import app.runtime.FrameWaiter
import app.runtime.MutableValue
import app.runtime.ReadableState
import app.runtime.RunnerState
import app.runtime.TrackedComposition
import app.selection.ItemRegistry
import app.semantics.LabeledAction
import app.semantics.SemanticsHelpers
import app.semantics.SemanticsKeys
import app.semantics.SemanticsReceiver
import app.text.cache.TypefaceLoadCache
import app.text.font.FixedTypefaceResult
import app.text.font.FontCacheKey
import app.text.font.FontListFamily
import app.text.font.FontListLoadJob
import app.text.font.FontResolver
import app.text.font.FontSource
import app.text.font.GenericFamily
import app.text.font.PendingTypefaceResult
import app.text.font.SystemDefaultFamily
import app.text.font.TextWeight
import app.text.font.TypefaceOutcome
import app.text.font.TypefaceRequest
import app.text.layout.TextLayout
import app.text.request.TypefaceRequestCache
import app.text.synthesis.TypefaceSynthesizer
import app.unit.Dimension
import app.unit.SizeLimits
import app.web.LinkHandler
import app.web.PromptHandler
import app.work.WaiterQueue
import com.prilano.citynews.service.dataprovider.domain.model.BookmarkModel
import com.prilano.citynews.service.dataprovider.domain.model.audio.Episode
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * kind selects the branch of invoke; receiver and capture carry no meaning of their own and are
 * reinterpreted per branch, so a kind paired with the wrong values fails only when invoked.
 */
class DispatchLambda(val kind: Int, val receiver: Any?, val capture: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {
	/**
	 * The argument it is ignored by kinds 0, 2, 4, 5, 9, 13, 14, 18, 19, 22 and 28. Any kind not
	 * listed in the when falls through to the navigation-options branch at the end.
	 */
	override fun invoke(it: Any?): Any? {
		when (kind) {
			0 -> {
				val holder = receiver as InsetsHolder
				// accessCount works as a use count on the holder, so the listener and animation
				// callback are installed on the view only on the first access and later accesses
				// just increment the count.
				if (holder.accessCount == 0) {
					val insetsListener = holder.insetsListener
					(capture as View).run {
						ViewCompat.setOnApplyWindowInsetsListener(this, insetsListener)
						// Insets are requested straight away only when the view is already
						// attached; otherwise the attach-state listener added next is registered
						// to hear the attach.
						if (isAttachedToWindow) requestApplyInsets()
						addOnAttachStateChangeListener(insetsListener)
						ViewCompat.setWindowInsetsAnimationCallback(this, insetsListener)
					}
				}
				holder.accessCount++
				return DisposableResult(0, holder, capture as View)
			}
			1 -> {
				// Builds one (item index, constraints) pair per span of the given line, numbering
				// items consecutively from the line's first item index.
				val lineIndex = (it as Number).toInt()
				val line = (receiver as GridLineProvider).lineOf(lineIndex)
				val spans = line.spans
				val result = ArrayList<Pair<Int, SizeLimits>>(spans.size)
				var itemIndex = line.firstItemIndex
				var start = 0
				for (i in 0 until spans.size) {
					val span = spans[i].packedValue.toInt()
					// start is the running sum of earlier spans. For example, spans 1 and 2
					// starting at item 5 give (5, constraintsFor(0, 1)) and (6, constraintsFor(1,
					// 2)).
					val constraints = (capture as ChildConstraintsFactory).constraintsFor(start, span)
					result.add(Pair(itemIndex, SizeLimits(constraints)))
					itemIndex++
					start += span
				}
				return result
			}
			2 -> {
				val registry = receiver as ItemRegistry
				registry.items.remove(capture)
				return DisposableResult(1, registry, capture)
			}
			3 -> {
				// Resolves a typeface for the captured request. onAsyncCompletion is handed to the
				// background load job and is used only when some font has to be fetched
				// asynchronously.
				val onAsyncCompletion = it as (TypefaceOutcome) -> Unit
				val resolver = receiver as FontResolver
				val fontListAdapter = resolver.fontListAdapter
				val request = capture as TypefaceRequest
				val fontLoader = resolver.fontLoader
				val createDefaultTypeface = resolver.createDefaultTypeface

				var result: Any? = null
				val fontFamily = request.fontFamily
				if (fontFamily is FontListFamily) {
					var fonts: List<FontSource> = fontFamily.fonts
					val requestWeight = request.fontWeight
					val requestStyle = request.fontStyle

					// Exact weight-and-style matches win outright. Otherwise the candidates are
					// narrowed to the requested style when any exist, and then by weight as below.
					var matching = fonts.filter { font -> font.weight == requestWeight && font.style == requestStyle }
					// If the font list is empty, every filter below stays empty, the best weight
					// stays null, and the loop falls through to createDefaultTypeface.
					if (matching.isEmpty()) {
						val sameStyle = fonts.filter { font -> font.style == requestStyle }
						if (sameStyle.isNotEmpty()) {
							fonts = sameStyle
						}
						val targetWeight = requestWeight.value
						// Pick the closest available weight: lighter ones first below NORMAL,
						// heavier ones first above MEDIUM, and in between stay within MEDIUM first.
						if (requestWeight.compareTo(TextWeight.NORMAL) < 0) {
							var bestBefore: TextWeight? = null
							var bestAfter: TextWeight? = null
							for (font in fonts) {
								val weight = font.weight
								// Lighter weights keep the heaviest seen as bestBefore. An exactly
								// equal weight ends the search at once, and heavier weights keep
								// the lightest seen as bestAfter.
								if (weight.value < targetWeight) {
									if (bestBefore == null || weight.value > bestBefore.value) bestBefore = weight
								} else {
									if (weight.value <= targetWeight) {
										bestBefore = weight
										bestAfter = weight
										break
									}
									if (bestAfter == null || weight.value < bestAfter.value) bestAfter = weight
								}
							}
							// Below NORMAL the lighter candidate wins. For example, with weights
							// 300 and 700 and a request of 350 below NORMAL, bestBefore is 300.
							val bestFont = bestBefore ?: bestAfter
							matching = fonts.filter { font -> font.weight == bestFont }
						} else if (requestWeight.compareTo(TextWeight.MEDIUM) > 0) {
							var bestBefore: TextWeight? = null
							var bestAfter: TextWeight? = null
							for (font in fonts) {
								val weight = font.weight
								if (weight.value < targetWeight) {
									if (bestBefore == null || weight.value > bestBefore.value) bestBefore = weight
								} else {
									if (weight.value <= targetWeight) {
										bestBefore = weight
										bestAfter = weight
										break
									}
									if (bestAfter == null || weight.value < bestAfter.value) bestAfter = weight
								}
							}
							// Above MEDIUM the heavier candidate wins, falling back to the
							// heaviest lighter one when no weight is at or above the request.
							val bestFont = bestAfter ?: bestBefore
							matching = fonts.filter { font -> font.weight == bestFont }
						} else {
							var bestBefore: TextWeight? = null
							var bestAfter: TextWeight? = null
							for (font in fonts) {
								val weight = font.weight
								// This pass considers only weights up to MEDIUM and prefers the
								// nearest one at or above the request.
								if (weight.value > TextWeight.MEDIUM.value) continue
								if (weight.value < targetWeight) {
									if (bestBefore == null || weight.value > bestBefore.value) bestBefore = weight
								} else {
									if (weight.value <= targetWeight) {
										bestBefore = weight
										bestAfter = weight
										break
									}
									if (bestAfter == null || weight.value < bestAfter.value) bestAfter = weight
								}
							}
							val bestFont = bestAfter ?: bestBefore
							matching = fonts.filter { font -> font.weight == bestFont }
							// When nothing at or below MEDIUM exists, a second pass over weights
							// from MEDIUM upward picks the nearest one.
							if (matching.isEmpty()) {
								var heavierBefore: TextWeight? = null
								var heavierAfter: TextWeight? = null
								for (font in fonts) {
									val weight = font.weight
									if (weight.value < TextWeight.MEDIUM.value) continue
									if (weight.value < targetWeight) {
										if (heavierBefore == null || weight.value > heavierBefore.value) heavierBefore = weight
									} else {
										if (weight.value <= targetWeight) {
											heavierBefore = weight
											heavierAfter = weight
											break
										}
										if (heavierAfter == null || weight.value < heavierAfter.value) heavierAfter = weight
									}
								}
								val heavierFont = heavierAfter ?: heavierBefore
								matching = fonts.filter { font -> font.weight == heavierFont }
							}
						}
					}

					val typefaceCache = fontListAdapter.typefaceCache
					var pendingFonts: MutableList<FontSource>? = null
					var resolvedTypeface: Any? = null
					var index = 0
					// Tries the matching fonts in order and stops at the first one that yields a
					// typeface. If none does, it uses the resolver's default typeface for the
					// request.
					while (true) {
						if (index >= matching.size) {
							resolvedTypeface = createDefaultTypeface.invoke(request)
							break
						}
						val font = matching[index]
						when (font.loadingStrategy) {
							// required font: failing to load it is an error
							0 -> {
								val cached = synchronized(typefaceCache.lock) {
									val key = FontCacheKey(font)
									// The result cache is checked before the permanent cache, both
									// under the cache lock so the two reads see a consistent
									// state.
									typefaceCache.resultCache.get(key) ?: typefaceCache.permanentCache.get(key)
								}
								val typeface = if (cached != null) {
									cached.typeface
								} else {
									val loaded = try {
										fontLoader.loadBlocking(font)
									} catch (e: Exception) {
										throw IllegalStateException("Unable to load font $font", e)
									}
									// The blocking load outcome is recorded in the cache even when
									// it is null.
									TypefaceLoadCache.record(typefaceCache, font, fontLoader, loaded)
									loaded
								}
								if (typeface == null) {
									throw IllegalStateException("Unable to load font $font")
								}
								resolvedTypeface = TypefaceSynthesizer.synthesize(request.synthesis, typeface, font, request.fontWeight, request.fontStyle)
								break
							}
							// optional font: skipped when it cannot be loaded
							1 -> {
								val cached = synchronized(typefaceCache.lock) {
									val key = FontCacheKey(font)
									typefaceCache.resultCache.get(key) ?: typefaceCache.permanentCache.get(key)
								}
								val typeface = if (cached != null) {
									cached.typeface
								} else {
									// Load exceptions are swallowed here and treated like a null
									// typeface, so the loop moves on to the next matching font.
									val loaded = runCatching { fontLoader.loadBlocking(font) }.getOrNull()
									TypefaceLoadCache.record(typefaceCache, font, fontLoader, loaded)
									loaded
								}
								if (typeface == null) {
									index++
									continue
								}
								resolvedTypeface = TypefaceSynthesizer.synthesize(request.synthesis, typeface, font, request.fontWeight, request.fontStyle)
								break
							}
							// loaded asynchronously unless it is already cached
							2 -> {
								val cached = synchronized(typefaceCache.lock) {
									val key = FontCacheKey(font)
									typefaceCache.resultCache.get(key) ?: typefaceCache.permanentCache.get(key)
								}
								// An uncached async font is queued for the background job and the
								// search continues, so a later cached or blocking font can still
								// give an immediate typeface.
								if (cached == null) {
									if (pendingFonts == null) {
										pendingFonts = mutableListOf(font)
									} else {
										pendingFonts.add(font)
									}
									index++
									continue
								}
								val typeface = cached.typeface
								// A cached null typeface means an earlier load gave no typeface,
								// so this font is skipped without queuing it again.
								if (typeface == null) {
									index++
									continue
								}
								resolvedTypeface = TypefaceSynthesizer.synthesize(request.synthesis, typeface, font, request.fontWeight, request.fontStyle)
								break
							}
							else -> throw IllegalStateException("Unknown font type $font")
						}
					}

					// With nothing pending, the chosen typeface is returned as a final result.
					// Otherwise the job receives the interim typeface together with the pending
					// fonts.
					if (pendingFonts == null) {
						result = FixedTypefaceResult(resolvedTypeface, true)
					} else {
						val asyncLoadResult = FontListLoadJob(
							pendingFonts,
							resolvedTypeface,
							request,
							fontListAdapter.typefaceCache,
							onAsyncCompletion,
							fontLoader
						)
						// UNDISPATCHED makes load() start on the calling thread at once and run
						// until its first suspension, before the pending result is returned.
						fontListAdapter.scope.launch(start = CoroutineStart.UNDISPATCHED) {
							asyncLoadResult.load()
						}
						result = PendingTypefaceResult(asyncLoadResult)
					}
				}

				// result is still null only when the family is not a FontListFamily. In that case
				// a null or system-default family maps to the platform default typeface, and a
				// generic family maps to a named one.
				if (result == null) {
					val platformAdapter = (receiver as FontResolver).platformAdapter
					val fallbackRequest = capture as TypefaceRequest
					val family = fallbackRequest.fontFamily
					val isDefault = family == null || family is SystemDefaultFamily
					val typefaceResolver = platformAdapter.typefaceResolver
					val style = fallbackRequest.fontStyle
					val weight = fallbackRequest.fontWeight
					val typeface: Typeface = if (isDefault) {
						typefaceResolver.createDefault(weight, style)
					} else if (family is GenericFamily) {
						typefaceResolver.createNamed(family, weight, style)
					} else {
						throw IllegalStateException("Could not load font")
					}
					result = FixedTypefaceResult(typeface, true)
				}

				return result
			}
			4 -> {
				val outcome = it as TypefaceOutcome
				val requestCache = receiver as TypefaceRequestCache
				val request = capture as TypefaceRequest
				synchronized(requestCache.lock) {
					// Cacheable outcomes are stored under the request. Any other outcome removes
					// the request's entry, so a later lookup resolves it again.
					if (outcome.isCacheable()) {
						requestCache.resultCache.put(request, outcome)
					} else {
						requestCache.resultCache.remove(request)
					}
				}
				return Unit
			}
			5 -> {
				val connection = receiver as Connection
				val waiterQueue = capture as WaiterQueue
				// The waiter queue is released while holding the connection's monitor, so the
				// release is serialized with other code that synchronizes on the same connection.
				synchronized(connection) {
					waiterQueue.release()
				}
				return Unit
			}
			6 -> {
				val semantics = it as SemanticsReceiver
				// The receiver string becomes the semantics description, and the primary action
				// carries a null label around the captured click callback.
				SemanticsHelpers.setDescription(semantics, receiver as String)
				val onClick = capture as ClickCallback
				semantics.set(SemanticsKeys.primaryAction, LabeledAction(null, ActionLambda(8, onClick)))
				return Unit
			}
			7 -> {
				val paintScope = it as PaintScope
				val strokeWidth = paintScope.toPixels(RadioMetrics.strokeWidth)
				val colorState = receiver as ReadableState<ColorValue>
				val color = colorState.value.packed
				val ringRadius = paintScope.toPixels(RadioMetrics.ringRadius)
				val halfStroke = strokeWidth / 2
				// Subtracting half the stroke width keeps the outer edge of the stroked ring at
				// ringRadius. For example, a 2px stroke and a 10px radius draw the path at 9px.
				paintScope.circle(color, ringRadius - halfStroke, style = StrokeStyle(strokeWidth))
				val dotRadius = capture as ReadableState<Dimension>
				// The inner dot is drawn only for a positive radius. It is also shrunk by half the
				// stroke width.
				if (dotRadius.value.value.compareTo(0f) > 0) {
					paintScope.circle(colorState.value.packed, paintScope.toPixels(dotRadius.value.value) - halfStroke, style = SolidFill)
				}
				return Unit
			}
			8 -> {
				val insets = it as InsetArea
				// The insets fixed at construction are combined with the insets passed in, and the
				// result replaces the holder's state value.
				val combined = CombinedInsets(capture as InsetArea, insets)
				(receiver as InsetsStateHolder).state.value = combined
				return Unit
			}
			9 -> {
				(receiver as (Episode?) -> Any?).invoke(capture as Episode?)
				return Unit
			}
			10 -> {
				val episode = it as Episode
				val episodes = (capture as EpisodesScreenState).uiState.value.episodes
				val viewModel = receiver as RadioViewModel
				// Tapping the playing episode pauses the player. Tapping any other episode clears
				// the flag on the current episode and queues the whole list.
				if (episode.isPlaying) {
					viewModel.player.commands.send(PauseCommand)
					episode.isPlaying = false
				} else {
					viewModel.currentEpisode?.isPlaying = false
					// indexOf returns -1 when the episode is not in the current list, and that
					// value is passed on to playQueue unchanged.
					val index = episodes.indexOf(episode)
					// Every queue item starts at position 0 with a 30-second seek increment, in
					// the same order as the on-screen list.
					val queue = episodes.map { item ->
						QueueItem(
							item.id,
							item.episodeName,
							item.showName,
							item.audioUrl,
							Artwork(item.showImageUrl),
							0,
							seekIncrementSeconds = 30L
						)
					}.toMutableList()
					// playQueue runs in the view model's scope, so it is tied to the view model's
					// lifetime rather than this callback's caller.
					viewModel.viewModelScope.launch {
						viewModel.playQueue(queue, index, episode)
					}
				}
				return Unit
			}
			11 -> {
				val insets = it as InsetArea
				(receiver as PaddingInsetsHolder).state.value = CombinedInsets(capture as InsetArea, insets)
				return Unit
			}
			12 -> {
				val bookmarked = it as Boolean
				(receiver as (BookmarkModel?, Boolean) -> Any?).invoke(capture as BookmarkModel?, bookmarked)
				return Unit
			}
			13 -> {
				val ticker = receiver as FrameTicker
				val awaiterRef = capture as Ref.ObjectRef<*>
				synchronized(ticker.lock) {
					val awaiters = ticker.awaiters
					// The reference is read as a lateinit-style field: an unset element throws the
					// same exception Kotlin raises for an uninitialized lateinit property.
					val awaiter = awaiterRef.element
						?: throw UninitializedPropertyAccessException("lateinit property awaiter has not been initialized")
					awaiters.remove(awaiter as FrameWaiter)
				}
				return Unit
			}
			14 -> {
				val waiterQueue = receiver as WaiterQueue
				synchronized(waiterQueue.lock) {
					// Removes the captured waiter under the queue lock so that concurrent changes
					// to the waiter list are serialized.
					waiterQueue.waiters.remove(capture)
				}
				return Unit
			}
			15 -> {
				var cause = it as Throwable?
				val runner = receiver as CompositionRunner
				synchronized(runner.stateLock) {
					val closeCause = capture as Throwable?
					if (closeCause != null && cause != null) {
						if (cause is CancellationException) {
							cause = null
						}
						if (cause != null) {
							ErrorUtils.attachSuppressed(closeCause, cause)
						}
					}
					// Storing the close cause and moving to ShutDown happen under the same lock,
					// so other code holding that lock sees both changes together.
					runner.closeCause = closeCause
					runner.state.update(null, RunnerState.ShutDown)
				}
				return Unit
			}
			16 -> {
				(receiver as TrackedComposition).recordWrite(it)
				(capture as ValueSet?)?.add(it)
				return Unit
			}
			17 -> {
				// The incoming modifier comes first and the captured one is chained after it, so
				// the captured elements apply inside the incoming ones.
				val modifier = (it as Modifier).then(capture as Modifier)
				(receiver as ComposeUiNode).modifier = modifier
				return Unit
			}
			18 -> {
				with(receiver as AtomicBoolean) {
					// Only the call that flips the flag from false to true offers a signal. Later
					// calls do nothing while the flag stays true.
					if (compareAndSet(false, true)) (capture as SignalChannel).offer(Unit)
				}
				return Unit
			}
			19 -> {
				(receiver as FloatingLayout).apply {
					// The position is recomputed right after the provider is swapped, so the popup
					// moves to the new placement immediately.
					setPositionProvider(capture as PlacementProvider)
					updatePosition()
				}
				return NoOpDisposable()
			}
			20 -> {
				val scope = it as LazyItemsScope
				// Reads the list's current value and registers one lazy item per element, keyed
				// and typed through the two index lookups.
				val items = (receiver as ReadableState<List<Any?>>).value
				val count = items.size
				val keyLookup = IndexedLookup(items, 10)
				val typeLookup = IndexedLookup(items, 11)
				val handler = capture as ListItemHandler
				val rowContent = ItemRowContent(items, handler)
				scope.items(count, keyLookup, typeLookup, RestartableContent(-632812321, rowContent, true))
				return Unit
			}
			21 -> {
				val layout = it as TextLayout
				// The line count is reported only in DUAL display mode. Other modes, including
				// null, ignore the layout.
				if (DisplayMode.DUAL == receiver as DisplayMode?) {
					val lineCount: Int = layout.paragraphs.lineCount
					(capture as (Int) -> Any?).invoke(lineCount)
				}
				return Unit
			}
			22 -> {
				(receiver as CancellationSignal?)?.cancel()
				(capture as CancellableTask).cancel(null)
				return Unit
			}
			23 -> {
				val confirmed = it as Boolean
				(capture as MutableValue<Boolean>).value = false
				if (confirmed) {
					(receiver as PromptHandler).accept()
				}
				return Unit
			}
			24 -> {
				val url = it as String
				(capture as MutableValue<String>).value = url
				(receiver as LinkHandler).open(url)
				return Unit
			}
			25 -> {
				val placingScope = it as PlacingScope
				val layerBlock = (capture as LayerModifierNode).layerBlock
				// Places the receiver at the origin, using the layer block held by the captured
				// node. The next branch does the same with a different node type.
				placingScope.placeLayered(receiver as PlaceableItem, 0, 0, layerBlock = layerBlock)
				return Unit
			}
			26 -> {
				val placingScope = it as PlacingScope
				val layerBlock = (capture as GraphicsLayerNode).layerBlock
				placingScope.placeLayered(receiver as PlaceableItem, 0, 0, layerBlock = layerBlock)
				return Unit
			}
			27 -> {
				val newValue = (it as Number).toFloat()
				val cell = capture as FloatCell
				cell.store(newValue)
				// toInt truncates toward zero, so a stored 2.7 gives 2 and -1.5 gives -1.
				val rounded: Int = cell.read().toInt()
				(receiver as (Int) -> Any?).invoke(rounded)
				return Unit
			}
			28 -> {
				(receiver as HandlerScheduler).handler.removeCallbacks(capture as Runnable?)
				return Unit
			}
			else -> {
				val builder = it as NavigationOptionsBuilder
				val animations = builder.animations
				// Enter and exit animations are set to 0, and the pop animations to -1.
				animations.enterAnim = 0
				animations.exitAnim = 0
				animations.popEnterAnim = -1
				animations.popExitAnim = -1
				val destination = receiver as Destination
				if (destination is DestinationGraph) {
					// Walks from this graph up through its parents until one equals the parent of
					// the controller's current destination.
					val iterator = generateSequence<Destination>(destination) { it.parent }.iterator()
					while (true) {
						val controller = capture as RouteController
						// When the chain runs out without a match, the options pop up to the
						// controller graph's start destination, including it, before navigating.
						if (!iterator.hasNext()) {
							// the current destination is outside this graph: pop back to the start destination
							builder.popUpToId = DestinationGraphs.startDestinationOf(controller.graph).id
							builder.inclusive = true
							break
						}
						val ancestor = iterator.next()
						if (ancestor == controller.currentDestination?.parent) break
					}
				}
				return Unit
			}
		}
	}
}
