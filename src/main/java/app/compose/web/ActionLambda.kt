/*
 * Bundles fourteen unrelated actions into one zero-argument function object. The primary
 * constructor stores three captured values plus a selector, and invoke() casts receiver, param and
 * context to whatever types the selected branch expects, so a mismatched combination fails with
 * ClassCastException only when invoked. The two secondary constructors fix the selector at 7 and
 * 12 and place their arguments in the slots those branches read. Selectors outside 0 to 13 fall to
 * a branch that only formats a conflicting-field message from the three values. Branches return a
 * built object, a string, a list, null or Unit.
 */
package app.compose.web

import android.view.View
import androidx.appcompat.view.menu.e_2
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.C0_2
import changes.ChangeList
import com.google.accompanist.web.WebViewState
import common.RangeUtils
import geometry.Bounds
import geometry.OffsetMath
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.random.Random
import layout.PlacedCoordinates
import lazylayout.ListItems
import app.audio.AudioStream
import media.ElementsImpl
import media.StopAudio
import menu.MenuOption
import pager.LazyColumnMeasure
import placement.LayoutState
import placement.LookaheadPass
import placement.MeasureDelegate
import pooling.ViewUtils
import app.newsfeed.ui.RadioLogoProvider
import reflect.FieldInfo
import relocation.BringIntoViewNode
import runtime.ComposeSession
import runtime.ComposeState
import runtime.ComposeStateHolder
import runtime.CompositionLocals
import runtime.MovableReference
import app.menu.TopStoriesRegion
import tls.CertHolder
import tls.CertRequest
import tls.CertSource
import unit.SizeMath

// Runs one of several captured actions, chosen by functionType.
class ActionLambda(
  @JvmField val receiver: Any?,
  @JvmField val functionType: Int,
  @JvmField val param: Any?,
  @JvmField val context: Any?
) :
  kotlin.jvm.internal.Lambda<Any?>(0), kotlin.jvm.functions.Function0<Any?> {

  /**
   * Routes to branch 7: session becomes receiver, changes becomes param and locals becomes
   * context.
   */
  constructor(session: ComposeSession, changes: ChangeList, locals: CompositionLocals, reference: MovableReference) :
      this(session, 7, changes, locals)

  /**
   * Routes to branch 12, with the slot order differing from the parameter order: the playing state
   * goes in receiver, the provider in param and the url in context.
   */
  constructor(provider: RadioLogoProvider, url: String, state: ComposeStateHolder<Boolean>) :
      this(state, 12, provider, url)

  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any? = when (functionType) {
    0 -> {
      // The state value and the nearest range are read at each invocation, so the item list is
      // rebuilt from current values every call.
      val content = (receiver as ComposeState<ContentState>).value
      val state = param as ListState
      val range = state.position.nearestRange.value
      val items = ListItems(range, content)
      val itemScope = context as ThemeDefaults

      DrawerNavLambda(state, content, itemScope, items)
    }

    1 -> {
      val content = (receiver as ComposeState<Function4<Any?, Any?, Any?, Any?, Unit>>).value
      val key = (param as ComposeState<Function1<Any?, Any>?>).value
      // The count comes from calling the captured function now and is narrowed with toInt, so a
      // Long or Double count is truncated.
      val count = (context as kotlin.jvm.functions.Function0<Number>)
          .invoke()

      LazyColumnMeasure(content, key, count.toInt())
    }

    2 -> {
      val node = receiver as BringIntoViewNode
      val rect = BringIntoViewNode.findRect(
          node,
          param as PlacedCoordinates,
          context as kotlin.jvm.functions.Function0<Bounds?>
      )
      // A null rect from findRect makes the whole branch return null.
      if (rect != null) {
        val coordinates = node.coordinates
        // Throws IllegalStateException when the node's packed size compares equal to 0L.
        check(!SizeMath.sameSize(coordinates.size, 0L)) {
          "Expected BringIntoViewRequester to not be used before parents are placed."
        }
        val offset = coordinates.calculateOffset(rect, coordinates.size)
        // Shifts the rect by the negated offset, so an offset of (12, 30) moves it by (-12, -30).
        rect.translate(RangeUtils.packOffset(-OffsetMath.x(offset), -OffsetMath.y(offset)))
      } else {
        null
      }
    }

    // Branches 3 and 4 only build descriptive strings from the three values; nothing else happens.
    3 ->
        "Associating channel $receiver type $param request: $context"

    4 ->
        "Association channel $receiver type $param result: $context"

    5 -> {
      val cleaner = (receiver as CertHolder).cleaner
      // Without a cleaner the input list passes through unchanged; either way every element is
      // cast to X509Certificate, so a non-X.509 entry throws ClassCastException.
      val certificates = param as List<Certificate>
      (if (cleaner != null) cleaner.clean(context as String, certificates) else certificates).map { certificate ->
        certificate as X509Certificate
      }
    }

    6 -> {
      // Unlike branch 5 this requires a cleaner, and a null one throws NullPointerException; only
      // the request URL's host is passed as the name.
      val cleaner = (receiver as CertHolder).cleaner!!
      val certificates = (param as CertSource).certificates()
      val request = context as CertRequest

      cleaner.clean(
          request.url.host,
          certificates
      )
    }

    7 -> {
      val session = receiver as ComposeSession
      val writer = session.changeWriter
      val changes = param as ChangeList
      val locals = context as CompositionLocals
      val previousChanges = writer.changeList
      // Each swapped field is restored in a finally block, innermost first, so startPending, the
      // session locals, both node-count fields and writer.changeList return to their prior values
      // even though the inner block throws.
      try {
        writer.changeList = changes
        val previousLocals = session.locals
        val previousOverrides = session.nodeCountOverrides
        val previousCountMap = session.nodeCountMap
        // Both node-count fields are cleared for the duration and restored together in the
        // matching finally.
        session.nodeCountOverrides = null
        session.nodeCountMap = null
        try {
          session.locals = locals
          val previousStartPending = writer.startPending
          try {
            writer.startPending = false
            // the wrapped block always fails with a null throw
            throw NullPointerException()
          } finally {
            writer.startPending = previousStartPending
          }
        } finally {
          session.locals = previousLocals
          session.nodeCountOverrides = previousOverrides
          session.nodeCountMap = previousCountMap
        }
      } finally {
        writer.changeList = previousChanges
      }
    }

    8 -> {
      val state = context as ComposeStateHolder<Boolean>
      // The flag is toggled before the callback runs, so the callback sees the new value.
      state.value = !state.value

      (receiver as Function1<TopStoriesRegion, Any?>).invoke(param as TopStoriesRegion)
      Unit
    }

    9 -> {
      val expandedState = context as ComposeStateHolder<Boolean>
      // The menu is collapsed before the selected option is delivered.
      expandedState.value = false

      (receiver as Function1<MenuOption, Any?>).invoke(param as MenuOption)
      Unit
    }

    10 -> {
      val view: View = receiver as AbstractComposeView
      // Detaches both listeners: the attach-state listener from the view, and the other from the
      // listener list of the holder fetched through the view tag.
      view.removeOnAttachStateChangeListener(param as e_2)
      val listener = context as C0_2
      val holder = ViewUtils.getViewTag(view)
      holder.listeners.remove(listener)
      Unit
    }

    11 -> {
      val pageTitle = (param as WebViewState).pageTitle
      // The web page's title is passed first and the stored title second; the page title may be
      // null.
      val title = (context as ComposeStateHolder<String>).value

      (receiver as kotlin.jvm.functions.Function2<String?, String, Any?>)
          .invoke(
              pageTitle,
              title
          )
      Unit
    }

    12 -> {
      val web = param as RadioLogoProvider
      val controller = web.controller

      // Acts as a two-click toggle: the first click only arms the flag, the second disarms it and
      // acts, so odd-numbered clicks change no playback.
      if (!controller.awaitingSecondClick) {
        // 1st click
        controller.awaitingSecondClick = true
      } else {
        // 2nd click
        controller.awaitingSecondClick = false

        val playing: Boolean = (receiver as ComposeStateHolder<Boolean>).value
        val player = web.controller
        // Stops playback when the state says playing; otherwise starts a new stream with a random
        // id and the captured url.
        if (playing) {
          player.commands.dispatch(StopAudio)
        } else {
          val num = Random.nextInt()
          val els = ElementsImpl("", "", "", "")
          val url = context as String
          val stream = AudioStream(num, "Live Audio", "Live Audio Description", url, els, 2131231463)
          player.play(stream)
        }
      }
      Unit
    }

    13 -> {
      val pass = receiver as LookaheadPass

      // Placement order counting restarts at zero for this pass.
      pass.delegate.nextPlaceOrder = 0
      pass.delegate.node.t().also { eleArray ->
        for (i in 0 until eleArray.size) {
          (eleArray.content[i] as LayoutNode).S.lookaheadPass!!.apply {
            previousPlaceOrder = placeOrder
            // Each child keeps its previous order and is marked with Int.MAX_VALUE as a
            // not-yet-placed sentinel; a placedState of 2 becomes 3.
            placeOrder = Int.MAX_VALUE
            if (placedState == 2) placedState = 3
          }
        }
      }

      pass.delegate.node.t().also { ea ->
        for (i in 0 until ea.size) {
          (ea.content[i] as LayoutNode).S.lookaheadPass!!.apply {
            alignmentLines.usedByParent = false
          }
        }
      }

      val lookahead = pass.coordinator().lookahead
      val layoutState = context as LayoutState
      if (lookahead != null) {
        // The children's lookahead coordinators copy this lookahead's placingForAlignment flag
        // while placeChildren runs and are reset to false afterwards.
        val changedProps = lookahead.placingForAlignment

        layoutState.node.m().forEach {
          it.R_3.outerCoordinator.findLookahead()?.placingForAlignment = changedProps
        }
      }
      (param as MeasureDelegate).measureResult().placeChildren()
      // The lookahead is read again here rather than reusing the earlier value.
      if (pass.coordinator().lookahead != null) {
        layoutState.node.m().forEach {
          it.R_3.outerCoordinator.findLookahead()?.placingForAlignment = false
        }
      }

      pass.delegate.node.t().also { eleArray ->
        for (i in 0 until eleArray.size) {
          (eleArray.content[i] as LayoutNode).S.lookaheadPass!!.apply {
            // A child still at the sentinel after placement whose order was different before was
            // placed last time but not this time, so onNotPlaced is called.
            if (previousPlaceOrder != placeOrder && placeOrder == Int.MAX_VALUE) {
              onNotPlaced()
            }
          }
        }
      }

      pass.delegate.node.t().also { eleArray ->
        for (i in 0 until eleArray.size) {
          (eleArray.content[i] as LayoutNode).S.lookaheadPass!!.apply {
            // Records this pass's usedByParent so the next pass can compare against it.
            alignmentLines.previousUsedByParent = alignmentLines.usedByParent
          }
        }
      }
      Unit
    }

    else ->
        "Attempting to assign conflicting values '$receiver' and '$param' to field '${(context as FieldInfo).name}'"
  }

}
