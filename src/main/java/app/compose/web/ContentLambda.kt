/*
 * Holds every argument of one Drawer call and replays that call when invoked with a composer. The
 * first invoke argument is cast to ComposeHandle and passed through, and the call returns Unit.
 */
package app.compose.web

import arrangement.AsyncState
import arrangement.HorizontalSpacing
import arrangement.VerticalSpacing
import common.Drawer
import gestures.InsetsValue
import kotlin.jvm.internal.Lambda
import runtime.ComposeHandle
import runtime.ComposeUtils
import ui.Style
import ui.UiModifier
import ui.VerticalPlacement

class ContentLambda(
    @JvmField val modifier: UiModifier,
    @JvmField val state: ListState,
    @JvmField val params: AsyncState,
    @JvmField val enabled: Boolean,
    @JvmField val focused: Boolean,
    @JvmField val insets: InsetsValue,
    @JvmField val visible: Boolean,
    @JvmField val level: Int,
    @JvmField val style: Style,
    @JvmField val colors: VerticalSpacing,
    @JvmField val shape: VerticalPlacement,
    @JvmField val interaction: HorizontalSpacing,
    @JvmField val onClick: Function1<Any?, Unit>,
    @JvmField val flagsA: Int,
    @JvmField val flagsB: Int,
    @JvmField val flagsC: Int,
) :
    Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // The lowest bit of flagsA is forced on before both packed flag words go through
        // updateChangedFlags, while flagsC is passed as is; for flagsA = 6 the value given is 7.
        Drawer(
            modifier,
            state,
            params,
            enabled,
            focused,
            insets,
            visible,
            level,
            style,
            colors,
            shape,
            interaction,
            onClick,
            composer as ComposeHandle,
            ComposeUtils.updateChangedFlags(flagsA or 1),
            ComposeUtils.updateChangedFlags(flagsB),
            flagsC
        )
        return Unit
    }
}
