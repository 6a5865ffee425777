/*
 * Bundles many unrelated two-argument callbacks into one Lambda type; caseId picks the body, and
 * each body casts its inputs and the two untyped captures to the types it needs. Composable bodies
 * get a composer and changed flags, measure bodies get a scope and Constraints, and the rest get
 * gesture, text or load values. Cases 0 and 1 work as a pair: case 1 builds a
 * BoxWithConstraintsScopeImpl and wraps a case-0 ComposeLambda around the captured content, and
 * case 0 passes that scope on to the content. A capture of the wrong type fails with a
 * ClassCastException, and only when its branch runs.
 */
package app.async

import L.D0_2
import L.P1_2
import L.Q1_2
import L.e1_2
import P.A0_2
import R.G0
import R.a1_2
import androidx.compose.ui.unit.Constraints
import app.audio.player.ScrollToIndexAction
import app.audio.player.TrafficNoticeContent
import app.closeable.ResultKt
import app.fontsize.LoadDetail
import app.menu.ContainerChip
import app.streams.AppUtils
import app.streams.View
import app.menu.LocalRegionViewModel
import app.menu.RegionSettingsViewModel
import app.menu.SettingsMenuClickHandler
import app.menu.SubMenuItemClick
import app.menu.TopStoriesRegion
import com.prilano.citynews.service.dataprovider.domain.model.Menu
import com.prilano.citynews.service.dataprovider.domain.model.Region
import com.prilano.citynews.service.dataprovider.domain.model.SubMenuItem
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsItem
import com.prilano.citynews.ui.common.TopStoriesDetailFragment
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import u3.d1_2
import w.v0_2

/** Composable, measure and callback lambdas sharing one class; [caseId] selects the body. */
@Suppress("UNCHECKED_CAST")
internal class ComposeLambda(
    val caseId: Int,
    val firstCapture: Any?,
    val secondCapture: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Builds the case-7 variant, which always hands ComposableSingletonCaptured to the captured
     * content as its first argument.
     */
    constructor(content: Z.a_2) : this(7, content, ComposableSingletonCaptured)

    /**
     * Takes the captures in a different order from the primary constructor, with caseId last, and
     * forwards them as (caseId, content, secondCapture).
     */
    constructor(secondCapture: Any?, content: Z.a_2, caseId: Int) : this(caseId, content, secondCapture)

    /**
     * What p1 and p2 mean depends on the branch. Case 1 returns the result of the measure policy,
     * case 3 returns the w0.J_2 from its measure function, case 19 returns true, and every other
     * branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (caseId) {
            // Case 1 creates this branch with its per-measure BoxWithConstraintsScopeImpl as
            // secondCapture.
            0 -> {
                val composer = p1 as R.n_2
                // Skip path: when the changed flags masked by 0xb equal 2 and B() returns true,
                // only P() runs and the content is not invoked. Most composable branches below
                // repeat this check.
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as R.r_2).B()) {
                    composer.P()
                } else {
                    (firstCapture as Function3<Any?, Any?, Any?, Any?>)(
                        secondCapture as BoxWithConstraintsScopeImpl,
                        composer,
                        0,
                    )
                }
                Unit
            }

            1 -> {
                val scope = p1 as w0.a0_2
                // Unwraps the packed Constraints value, so it can be wrapped again for the scope
                // and passed raw to the measure policy.
                val constraints = (p2 as Constraints).value
                val scopeImpl =
                    BoxWithConstraintsScopeImpl(
                        density = scope,
                        constraints = Constraints(constraints),
                    )
                // Calls scope.K with Unit and a Z.a_2 that wraps a case-0 ComposeLambda. The
                // content therefore always sees this measure pass's scopeImpl, and the measure
                // policy receives the result.
                val measurables =
                    scope.K(
                        Unit,
                        Z.a_2(
                            -1945019079,
                            ComposeLambda(0, firstCapture as Z.a_2, scopeImpl),
                            true,
                        ),
                    )

                (secondCapture as w0.I_2).a(scope, measurables, constraints)
            }

            2 -> {
                val composer = p1 as R.n_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as R.r_2).B()) {
                    composer.P()
                } else {
                    // Reads the item provider from holder.b on every call instead of keeping one,
                    // so the lookup below uses the provider's current items.
                    val holder = firstCapture as D.r_2
                    val itemProvider = holder.b.invoke() as D.u_2
                    val item = secondCapture as D.q_2
                    // item.c caches the last known position of the item whose key is item.a.
                    var index = item.c
                    val itemCount = itemProvider.getItemCount()
                    val key = item.a
                    // The cached index is kept only if it is in range and the provider still
                    // reports the same key there; otherwise the key is looked up. Example: with c
                    // = 5 and 3 items, the key is looked up, and if it now sits at 1, c becomes 1.
                    if (index >= itemCount || !itemProvider.b(index).equals(key)) {
                        index = itemProvider.a(key)

                        // A lookup result of -1 means the key was not found. The cached index then
                        // stays as it was, and active becomes false, so no item content is drawn.
                        if (index != -1) {
                            item.c = index
                        }
                    }
                    val active = index != -1
                    val composerImpl = composer as R.r_2
                    // X(active) and w() bracket the conditional content. h(active) reports whether
                    // the flag changed, and q() receives that result when there is no content to
                    // draw.
                    composerImpl.X(active)
                    val activeChanged = composerImpl.h(active)
                    if (active) {
                        P4.m_2.j(itemProvider, holder.a, index, item.a, composerImpl, 0)
                    } else {
                        composerImpl.q(activeChanged)
                    }
                    composerImpl.w()
                    // Runs after the conditional group closes, with the key and an A9.d_2 built
                    // from item.
                    R.K_2.a(key, A9.d_2(item, 5), composerImpl)
                }
                Unit
            }

            3 -> {
                val scope = p1 as w0.a0_2
                val constraints = (p2 as Constraints).value
                // Wraps the holder and the measure scope in a D.z_2, which the captured measure
                // function receives in place of the raw scope.
                val child = D.z_2(firstCapture as D.r_2, scope)

                (secondCapture as Function2<Any?, Any?, Any?>)(
                    child,
                    Constraints(constraints),
                ) as w0.J_2
            }

            4 -> {
                val composer = p1 as R.n_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as R.r_2).B()) {
                    composer.P()
                } else {
                    val composerImpl = composer as R.r_2
                    // V(15454635) and t(false) enclose the holder creation, so it sits in its own
                    // group.
                    composerImpl.V(15454635)
                    val holder =
                        androidx.work.A_2.V(arrayOf<Any?>(), a0.h_2.d, a0.i_2.d, composerImpl, 4) as a0.h_2
                    // holder.c is set from the a0.m_2.a composition value every time this branch
                    // runs, not only when the holder is first obtained.
                    holder.c = composerImpl.m(a0.m_2.a) as a0.k_2
                    composerImpl.t(false)
                    val state = secondCapture as D.Q_2
                    // The holder is stored in state.b before the content runs, so the content sees
                    // the current holder; the third argument here is 8 rather than 0.
                    state.b.setValue(holder)

                    (firstCapture as Function3<Any?, Any?, Any?, Any?>)(state, composer, 8)
                }
                Unit
            }

            5 -> {
                val x = (p1 as Number).toFloat()
                val y = (p2 as Number).toFloat()
                val animatable = (firstCapture as L.r_2).a
                // Writes x to the animatable's j and y to its k, then records x in the shared
                // FloatRef, so the creator can read the last x after the callback.
                animatable.j.l(x)
                animatable.k.l(y)
                (secondCapture as Ref.FloatRef).element = x

                Unit
            }

            6 -> {
                val composer = p1 as R.n_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as R.r_2).B()) {
                    composer.P()
                } else {
                    // Wraps the captured content in a D0_2 and passes it, together with Q1_2.i, to
                    // P1_2.a with flag 48.
                    P1_2.a(
                        (firstCapture as Q1_2).i,
                        Z.f_2.b(composer, 181426554, D0_2(secondCapture as Z.a_2, 0)),
                        composer,
                        48,
                    )
                }
                Unit
            }

            // Same shape as case 0, but the first argument is the ComposableSingletonCaptured set
            // by the secondary constructor.
            7 -> {
                val composer = p1 as R.n_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as R.r_2).B()) {
                    composer.P()
                } else {
                    (firstCapture as Function3<Any?, Any?, Any?, Any?>)(
                        secondCapture as ComposableSingletonCaptured,
                        composer,
                        0,
                    )
                }
                Unit
            }

            8 -> {
                val composer = p1 as R.n_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as R.r_2).B()) {
                    composer.P()
                } else {
                    // e1_2.b is read on each invocation, so the content gets its current value.
                    val value = (secondCapture as e1_2).b

                    (firstCapture as Function3<Any?, Any?, Any?, Any?>)(value, composer, 0)
                }
                Unit
            }

            // Passes the captured list straight to the content; as in case 4, the last argument is
            // 8 rather than 0.
            9 -> {
                val composer = p1 as R.n_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as R.r_2).B()) {
                    composer.P()
                } else {
                    (firstCapture as Function3<Any?, Any?, Any?, Any?>)(
                        secondCapture as List<*>,
                        composer,
                        8,
                    )
                }
                Unit
            }

            10 -> {
                val composer = p1 as R.n_2
                // Unlike the other composable branches, this check masks the flags with 3 instead
                // of 0xb before comparing with 2.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as R.r_2).B()) {
                    composer.P()
                } else {
                    (firstCapture as List<*>).forEachIndexed { index, item ->
                        val pair = item as Pair<*, *>
                        // Each entry is a pair of a nullable Long key and its content.
                        val key = pair.first as Long?
                        val content = pair.second as Function3<Any?, Any?, Any?, Any?>
                        // Long.MIN_VALUE is reserved, such keys fall back to an implicit id
                        val id =
                            if (key == null || key != Long.MIN_VALUE) {
                                key
                            } else {
                                null
                            }
                        // Entries without a usable key get a descending implicit id: index 0 gets
                        // -4611686018427387904, and index 2 gets -4611686018427387906.
                        val itemId = id ?: (-4611686018427387904L - index)

                        // An explicit key can never reach Long.MIN_VALUE here, because that value
                        // was mapped to null above. Only an implicit id can hit it, which happens
                        // at index 4611686018427387904.
                        if (itemId == Long.MIN_VALUE) {
                            throw IllegalStateException("Implicit list item ids exhausted.")
                        }
                        // Wraps the pair's content in an L.e0_2 and passes it, with the id and the
                        // captured Q1.c_2, to AppUtils.items.
                        val itemContent = Z.f_2.b(composer, -163738694, L.e0_2(content, 3))
                        AppUtils.items(itemId, secondCapture as Q1.c_2, itemContent, composer, 384)
                    }
                }
                Unit
            }

            11 -> {
                val composer = p1 as R.n_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as R.r_2).B()) {
                    composer.P()
                } else {
                    (firstCapture as List<*>).forEachIndexed { index, item ->
                        val title = item as String
                        // An entry is selected only when its index equals selectedIndex.k(), which
                        // is read once per entry.
                        val selectedIndex = secondCapture as R.h0_2
                        val selected = index == selectedIndex.k()
                        val composerImpl = composer as R.r_2
                        composerImpl.V(511388516)
                        // The click handler is cached in the composer. It is rebuilt and stored
                        // with h0 only when selectedIndex or the index changed, or when the cached
                        // value is R.m_2.a.
                        val changed = composerImpl.g(selectedIndex) or composerImpl.g(index)
                        var onClick = composerImpl.K()
                        if (changed || onClick === R.m_2.a) {
                            onClick = ScrollToIndexAction(index, selectedIndex)
                            composerImpl.h0(onClick)
                        }
                        // Closes the group opened by V(511388516), keeping the open and close
                        // calls paired for each entry.
                        composerImpl.t(false)

                        // Draws the entry with the selection flag, the cached handler and the
                        // title rendered by TrafficNoticeContent.
                        A0_2.b(
                            selected,
                            onClick as Function0<*>,
                            null,
                            false,
                            Z.f_2.b(composerImpl, -36835440, TrafficNoticeContent(title, 0)),
                            null,
                            0L,
                            0L,
                            null,
                            composerImpl,
                            24576,
                        )
                    }
                }
                Unit
            }

            12 -> {
                val composer = p1 as R.n_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as R.r_2).B()) {
                    composer.P()
                } else {
                    // Builds the column modifier, with a background color taken from j() of the
                    // L.A_2 read through L.C_2.a.
                    val modifier = androidx.compose.foundation.layout.c_2.m(d0.j.b, null, 3)
                    val colorsLocal = L.C_2.a
                    val composerImpl = composer as R.r_2
                    val backgroundModifier =
                        androidx.compose.foundation.a_2.b(
                            modifier,
                            (composerImpl.m(colorsLocal) as L.A_2).j(),
                            j0.D_2.a,
                        )
                    // Emits a column node step by step: groups open with V, o(constructor) runs
                    // when O is true and k0() otherwise, then the measure policy and the local map
                    // are set before the rows are drawn.
                    composerImpl.V(-483455358)
                    val measurePolicy = ColumnMeasure.measurePolicy(ColumnAlignment.start, d0.a_2.m, composerImpl)
                    composerImpl.V(-1323940314)
                    val compositeKeyHash = composerImpl.P
                    val compositionLocalMap = composerImpl.p()
                    val constructor = y0.i_2.b
                    val skippableContent = w0.W_2.h(backgroundModifier)
                    // R.s_2.A() is called when the composer's field a is not an R.e_2.
                    if (composerImpl.a !is R.e_2) {
                        R.s_2.A()
                    }
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.o(constructor)
                    } else {
                        composerImpl.k0()
                    }
                    R.s_2.M(composerImpl, y0.i_2.f, measurePolicy)
                    R.s_2.M(composerImpl, y0.i_2.e, compositionLocalMap)
                    val setCompositeKeyHash = y0.i_2.i
                    // The key hash is written only when O is true or the cached K() differs from
                    // it, so an unchanged hash causes no update.
                    if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                        ResultKt.update(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    ResultKt.materialize(0, skippableContent, G0(composerImpl), composerImpl, 2058660585)
                    val regionsState = firstCapture as a1_2
                    val regions = regionsState.getValue() as List<*>?
                    composerImpl.V(-1028360935)
                    // A null list draws no rows, but the column still opens and closes.
                    regions?.forEachIndexed { index, item ->
                        View(
                            item as Region,
                            (secondCapture as RegionSettingsViewModel)::updateRegion,
                            composerImpl,
                            8,
                        )
                        // Dividers go only between rows: with 3 regions, they follow indices 0 and
                        // 1.
                        if (index < (regionsState.getValue() as List<*>?)!!.size - 1) {
                            AppUtils.divider(null, composerImpl, 0, 1)
                        }
                    }

                    // endNode and t(false) close the node and groups opened above, and they run
                    // even when regions is null.
                    ResultKt.endNode(composerImpl, false, false, true, false)
                    composerImpl.t(false)
                }
                Unit
            }

            13 -> {
                val composer = p1 as R.n_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as R.r_2).B()) {
                    composer.P()
                } else {
                    val subMenuItems = (firstCapture as Menu).subMenuItems
                    // take(3) limits the list to three shortcut rows, and a null subMenuItems
                    // draws nothing.
                    val list = subMenuItems?.take(3)

                    list?.forEachIndexed { index, subMenuItem ->
                        AppUtils.clickableSurface(
                            subMenuItem.menuNavigationHeader,
                            null,
                            SubMenuItemClick(secondCapture as SettingsMenuClickHandler, subMenuItem, 0),
                            composer,
                            0,
                            2,
                        )

                        // Dividers follow indices 0 and 1, the first two of at most three rows.
                        if (index < 2) {
                            AppUtils.divider(null, composer, 0, 1)
                        }
                    }
                }
                Unit
            }

            14 -> {
                val composer = p1 as R.n_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as R.r_2).B()) {
                    composer.P()
                } else {
                    // Draws the same rows as case 13, but for the full list and with
                    // SubMenuItemClick variant 1 instead of 0.
                    val list = firstCapture as List<SubMenuItem>?

                    list?.forEachIndexed { i, item ->
                        AppUtils.clickableSurface(
                            item.menuNavigationHeader,
                            null,
                            SubMenuItemClick(secondCapture as SettingsMenuClickHandler, item, 1),
                            composer,
                            0,
                            2,
                        )

                        // Dividers go only between rows: with 4 items, after indices 0, 1 and 2.
                        if (i < list.size - 1) {
                            AppUtils.divider(null, composer, 0, 1)
                        }
                    }
                }
                Unit
            }

            15 -> {
                val composer = p1 as R.n_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as R.r_2).B()) {
                    composer.P()
                } else {
                    val modifier = androidx.compose.foundation.layout.c_2.m(d0.j.b, null, 3)
                    val colorsLocal = L.C_2.a
                    val composerImpl = composer as R.r_2
                    val backgroundModifier =
                        androidx.compose.foundation.a_2.b(
                            modifier,
                            (composerImpl.m(colorsLocal) as L.A_2).j(),
                            j0.D_2.a,
                        )
                    // Follows the same node-emission steps as case 12. The rows then go under
                    // group key 1215556793, and the state value is cast as a non-null list.
                    composerImpl.V(-483455358)
                    val measurePolicy = ColumnMeasure.measurePolicy(ColumnAlignment.start, d0.a_2.m, composerImpl)
                    composerImpl.V(-1323940314)
                    val compositeKeyHash = composerImpl.P
                    val compositionLocalMap = composerImpl.p()
                    val constructor = y0.i_2.b
                    val skippableContent = w0.W_2.h(backgroundModifier)
                    if (composerImpl.a !is R.e_2) {
                        R.s_2.A()
                    }
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.o(constructor)
                    } else {
                        composerImpl.k0()
                    }
                    R.s_2.M(composerImpl, y0.i_2.f, measurePolicy)
                    R.s_2.M(composerImpl, y0.i_2.e, compositionLocalMap)
                    val setCompositeKeyHash = y0.i_2.i
                    if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                        ResultKt.update(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    ResultKt.materialize(0, skippableContent, G0(composerImpl), composerImpl, 2058660585)
                    composerImpl.V(1215556793)
                    val regionsState = firstCapture as a1_2

                    (regionsState.getValue() as List<*>).forEachIndexed { index, item ->
                        val region = item as TopStoriesRegion
                        val viewModel = secondCapture as LocalRegionViewModel
                        // A chip is shown as selected when the view model's regionsState contains
                        // the region url normalized by normalizeRegionKey.
                        ContainerChip(
                            region,
                            viewModel.regionsState.contains(
                                LocalRegionViewModel.normalizeRegionKey(region.url),
                            ),
                            viewModel::updateTopStoriesRegions,
                            composerImpl,
                            0,
                        )
                        // Dividers go only between chips, never after the last one.
                        if (index < (regionsState.getValue() as List<*>).size - 1) {
                            AppUtils.divider(null, composerImpl, 0, 1)
                        }
                    }

                    ResultKt.endNode(composerImpl, false, false, true, false)
                    composerImpl.t(false)
                }
                Unit
            }

            16 -> {
                val composer = p1 as R.n_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as R.r_2).B()) {
                    composer.P()
                } else {
                    val modifier = C0.k_2.a(d0.j.b, false, U0.e_2.g)
                    val popupLayout = firstCapture as U0.n_2
                    val positionedModifier = modifier.i(w0.N_2(U0.g_2(popupLayout, 1)))
                    // Content is drawn with alpha 0 until the popup can calculate its position,
                    // and fully opaque after that.
                    val alpha = if (popupLayout.canCalculatePosition) 1.0f else 0.0f
                    // The graphics layer is added only when alpha is not 1, so a positioned popup
                    // carries no extra layer modifier.
                    val layerModifier =
                        if (alpha != 1.0f) {
                            androidx.compose.ui.graphics.a_2.b(
                                positionedModifier,
                                0.0f,
                                0.0f,
                                alpha,
                                0.0f,
                                0.0f,
                                null,
                                true,
                                126971,
                            )
                        } else {
                            positionedModifier
                        }
                    // Wraps the captured R.b0_2 in a StateContentLambda with case 9, which then
                    // runs inside the node below.
                    val content = Z.f_2.b(composer, 606497925, StateContentLambda(secondCapture as R.b0_2, 9))
                    val composerImpl = composer as R.r_2
                    composerImpl.V(1406149896)
                    val measurePolicy = U0.h_2.a
                    composerImpl.V(-1323940314)
                    val compositeKeyHash = composerImpl.P
                    val compositionLocalMap = composerImpl.p()
                    val constructor = y0.i_2.b
                    val skippableContent = w0.W_2.h(layerModifier)
                    if (composerImpl.a !is R.e_2) {
                        R.s_2.A()
                    }
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.o(constructor)
                    } else {
                        composerImpl.k0()
                    }
                    R.s_2.M(composerImpl, y0.i_2.f, measurePolicy)
                    R.s_2.M(composerImpl, y0.i_2.e, compositionLocalMap)
                    val setCompositeKeyHash = y0.i_2.i
                    if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                        ResultKt.update(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    ResultKt.materialize(0, skippableContent, G0(composerImpl), composerImpl, 2058660585)
                    // Content runs with flag 6 after the node is set up. The four t calls that
                    // follow mirror the V, Y and materialize calls above, so a change to those
                    // needs a matching change here.
                    content.invoke(composerImpl, 6)
                    composerImpl.t(false)
                    composerImpl.t(true)
                    composerImpl.t(false)
                    composerImpl.t(false)
                }
                Unit
            }

            17 -> {
                val firstText = p1 as String
                val secondText = p2 as String

                // Starts LoadDetail through k9.L_2.m with the fragment's lifecycle value. The text
                // arguments are swapped: secondText comes first and firstText fourth.
                k9.L_2.m(
                    androidx.lifecycle.U_2.h(firstCapture as TopStoriesDetailFragment),
                    null,
                    null,
                    LoadDetail(
                        secondText,
                        firstCapture as TopStoriesDetailFragment,
                        secondCapture as NewsItem,
                        firstText,
                        null,
                    ),
                    3,
                )

                Unit
            }

            18 -> {
                val prependHint = p1 as u3.x_2
                val appendHint = p2 as u3.x_2
                // Only PREPEND updates prependHint; every other load type updates appendHint.
                val loadType = firstCapture as u3.F_2
                val loadState = secondCapture as d1_2?

                if (loadType == u3.F_2.PREPEND) {
                    prependHint.a = loadState
                    // A null load state clears the hint's a field without notifying b.
                    if (loadState != null) {
                        prependHint.b.a(loadState)
                    }
                } else {
                    appendHint.a = loadState
                    if (loadState != null) {
                        appendHint.b.a(loadState)
                    }
                }

                Unit
            }

            19 -> {
                val x = (p1 as Number).toFloat()
                val y = (p2 as Number).toFloat()
                // q0_2 receives y before x. The block is handed to k9.L_2.m with the captured
                // k9.I_2, and the branch returns true once that call returns.
                val block = w.q0_2(secondCapture as v0_2, y, x, null)
                k9.L_2.m(firstCapture as k9.I_2, null, null, block, 3)

                true
            }

            20 -> {
                val composer = p1 as R.n_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as R.r_2).B()) {
                    composer.P()
                } else {
                    // Visibility is read from w0.w_2.f on every run. X, h, q and w then bracket
                    // the conditional content as in case 2.
                    val visible = (firstCapture as w0.w_2).f.getValue() as Boolean
                    val composerImpl = composer as R.r_2
                    composerImpl.X(visible)
                    val hasChanged = composerImpl.h(visible)
                    if (visible) {
                        (secondCapture as Function2<Any?, Any?, Any?>)(composerImpl, 0)
                    } else {
                        composerImpl.q(hasChanged)
                    }
                    composerImpl.w()
                }
                Unit
            }

            else -> {
                // Every caseId without its own branch lands here, including negative ones.
                val change = p1 as t0.n_2
                // Only the a field of the i0.c_2 offset is kept; it is stored in the captured
                // LongRef after the change has been handled.
                val offset = (p2 as i0.c_2).a

                // u0.c_2.a must see the change before change.a() is called on it.
                u0.c_2.a(firstCapture as u0.b_2, change)

                change.a()

                (secondCapture as Ref.LongRef).element = offset

                Unit
            }
        }
}
