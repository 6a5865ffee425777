/*
 * Packs many small callbacks into one zero-argument function. The kind given at construction picks
 * a branch of invoke, which casts receiver and argument to the types that branch needs and then
 * runs it. Casts are checked only when invoke runs. Kinds 7, 8, 12 and the fallback branch return
 * a value (formatted text, a cookie string, an error message, a store file), and the rest return
 * Unit.
 */
package app.fontsize

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.node.a_2
import collection.NodeVector
import com.google.accompanist.web.WebViewNavigator
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsItem
import com.urbanairship.UALog
import consumer.LocalConsumerNode
import graphics.DrawCanvas
import java.util.Arrays
import java.util.Locale
import kotlin.jvm.internal.Ref
import layout.LayoutLocals
import layout.PlacementScope
import modifier.ModifierNode
import node.Coordinator
import node.DelegatingNode
import node.LayoutDelegate
import node.NodeUtils
import node.PlaceRequest
import node.SemanticsNode
import parser.DigitSpanParser
import semantics.SemanticsConfig
import sink.ValueSink
import store.NamedStore
import support.Entry
import support.EntryHandler
import support.StoreFiles

class ArticleActionLambda(private val kind: Int, private val receiver: Any?, private val argument: Any?) : Function0<Any?> {

    /**
     * Builds kind 3, whose invoke passes the entry to the handler.
     */
    constructor(handler: EntryHandler, entry: Entry, flag: Boolean) : this(3, handler, entry)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Shares the article's link as plain text through a chooser with no title.
            val shareIntent = Intent().apply {
                action = "android.intent.action.SEND"
                putExtra("android.intent.extra.TEXT", (argument as NewsItem).link)
                type = "text/plain"
            }
            (receiver as Context).startActivity(Intent.createChooser(shareIntent, null))
            Unit
        }
        1 -> {
            val navigator = receiver as WebViewNavigator
            // Goes back in the web history when possible, otherwise runs the fallback callback in
            // argument.
            if (navigator.canGoBack) {
                navigator.navigateBack()
            } else {
                (argument as Function0<*>).invoke()
            }
            Unit
        }
        // Sets the flag before running the callback, so the callback already sees it as true.
        2 -> {
            (argument as MutableState<Boolean>).value = true
            (receiver as Function0<*>).invoke()
            Unit
        }
        3 -> {
            (receiver as EntryHandler).handle(argument as Entry)
            Unit
        }
        4 -> {
            (receiver as Function1<String, Unit>).invoke((argument as MutableState<String>).value)
            Unit
        }
        5 -> {
            (receiver as ValueSink).offer(argument)
            Unit
        }
        // Stores the composition-local value, read through the consumer node, into the shared
        // reference for the caller to read after invoke.
        6 -> {
            (receiver as Ref.ObjectRef<Any?>).element =
                NodeUtils.currentValueOf(argument as LocalConsumerNode, LayoutLocals.compositionLocal)
            Unit
        }
        7 -> {
            val message = argument as String
            try {
                val args = (receiver as Array<Any?>)
                // With arguments, formats with Locale.ROOT over a copy of the array, e.g. "%d
                // items" with [3] gives "3 items"; with none, the message is returned untouched,
                // so a literal % survives.
                if (args.isNotEmpty()) String.format(Locale.ROOT, message, *Arrays.copyOf(args, args.size)) else message
            } catch (exception: Exception) {
                // A bad pattern or argument mismatch is logged and the raw message returned
                // instead of throwing.
                UALog.e("Unable to format log message: $message")
                message
            }
        }
        8 -> {
            val otherCookies = (receiver as () -> String).invoke()
            val sessionCookie = argument as String
            // Prepends the session cookie only when it is absent (case-sensitive), e.g. "s=2" and
            // "a=1" give "s=2 - a=1".
            if (otherCookies.contains(sessionCookie, false)) otherCookies else "$sessionCookie - $otherCookies"
        }
        9 -> {
            val nodes = (receiver as a_2).R_3
            // 8 is the semantics kind bit; walks the chain from tail to head
            if (nodes.head.aggregateChildKindSet and 8 != 0) {
                var current: ModifierNode? = nodes.tail
                while (current != null) {
                    if (current.kindSet and 8 != 0) {
                        // Pending nodes for when one node delegates to several semantics nodes;
                        // created lazily with room for 16.
                        var results: NodeVector? = null
                        var node: ModifierNode? = current
                        while (node != null) {
                            if (node is SemanticsNode) {
                                val config = argument as Ref.ObjectRef<SemanticsConfig>
                                // Merging puts a fresh config into the shared reference, so the
                                // clearing flag and this node's semantics land on it.
                                if (node.shouldMergeDescendants()) {
                                    val merged = SemanticsConfig()
                                    config.element = merged
                                    merged.isMergingDescendants = true
                                }
                                if (node.shouldClearDescendants()) {
                                    config.element.isClearing = true
                                }
                                node.applySemantics(config.element)
                            } else if (node.kindSet and 8 != 0 && node is DelegatingNode) {
                                var delegate: ModifierNode? = node.delegate
                                var i = 0
                                while (delegate != null) {
                                    if (delegate.kindSet and 8 != 0) {
                                        // The first matching delegate becomes the next node
                                        // directly; from the second on, the held node and each
                                        // further match go into results. E.g. with A and C
                                        // matching and B not, A is held, then A and C are pushed
                                        // and node is cleared.
                                        if (++i == 1) {
                                            node = delegate
                                        } else {
                                            if (results == null) {
                                                results = NodeVector(arrayOfNulls<ModifierNode>(16))
                                            }
                                            if (node != null) {
                                                results.add(node)
                                                node = null
                                            }
                                            results.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                // Exactly one match is processed next without popping.
                                if (i == 1) continue
                            }
                            // Otherwise the next node comes from results; the inner loop stops
                            // once this gives null.
                            node = NodeUtils.pop(results)
                        }
                    }
                    current = current.parent
                }
            }
            Unit
        }
        10 -> {
            val delegate = receiver as LayoutDelegate
            val lookahead = delegate.outerCoordinator().lookaheadDelegate
            val scope: PlacementScope = lookahead?.placementScope
                ?: NodeUtils.requireOwner(delegate.layoutNode).placementScope
            val params = argument as PlaceRequest
            val layerBlock = params.layerBlock
            // Without a layer block the coordinator is placed plainly; otherwise the block goes to
            // placeWithLayer.
            if (layerBlock == null) {
                PlacementScope.place(delegate.outerCoordinator(), params.position, params.zIndex)
            } else {
                PlacementScope.placeWithLayer(delegate.outerCoordinator(), params.position, params.zIndex, layerBlock)
            }
            Unit
        }
        11 -> {
            (receiver as Coordinator).drawContained(argument as DrawCanvas)
            Unit
        }
        12 -> "Only found ${(receiver as Ref.IntRef).element} digits in a row, but need to parse ${(argument as DigitSpanParser).describe()}"
        else -> StoreFiles.fileFor(receiver as Context, (argument as NamedStore).name)
    }
}
