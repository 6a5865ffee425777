/*
 * Column content for two kinds of section, chosen by constructor: a news section header (type 0)
 * and a weather block (type 1). The four untyped fields hold different arguments in each mode and
 * are cast back in invoke. The weather block draws the header and details, then an optional
 * forecast row, then an optional View in a centered row between 10 dp spacers, and finally a
 * footer when a current total is present.
 */
package app.topstories

import actions.ActionReference
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.prilano.citynews.service.dataprovider.domain.model.Region
import spacing.addSpacer
import ui.WeatherAction
import views.ViewFactory
import app.weather.SuccessState
import weatherui.ForecastRow
import weatherui.WeatherDetails
import weatherui.WeatherFooter
import weatherui.WeatherHeader

internal class SectionHeaderContent private constructor(
    private val type: Int,
    private val count: Any,
    private val modifier: Any,
    private val result: Function1<Any?, Any?>,
    private val remember: Any,
    private val data: Int,
) : Function3<Any, Composer, Int, Unit> {

    /**
     * Stores header in count, onBookmark in modifier, onItemClick in result and onMore in
     * remember.
     */
    constructor(
        header: SectionHeaderData,
        onItemClick: NewsItemClickHandler,
        onBookmark: ActionReference,
        onMore: Function0<Any?>,
        data: Int,
    ) : this(0, header, onBookmark, onItemClick, onMore, data)

    /**
     * Stores success in count, region in modifier, action in result and adView in remember.
     */
    constructor(
        success: SuccessState,
        region: MutableState<Region?>,
        adView: MutableState<View?>,
        action: WeatherAction,
        data: Int,
    ) : this(1, success, region, action, adView, data)

    override fun invoke(
        it: Any,
        composer: Composer,
        changedFlags: Int,
    ) {
        when (type) {
            // Skips only while the composer is skipping and the flags masked with 0x51 give 0x10;
            // flags 0x11 fail the test and render.
            0 -> if (changedFlags and 0x51 == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val shifted = data shr 15
                // The flags gather slots from data: data 0x20 shifts to 0x4 in the first slot, and
                // higher bits drop by 12 and 15 places into the later slots.
                renderSectionHeader(
                    count as SectionHeaderData,
                    result as NewsItemClickHandler,
                    modifier as ActionReference,
                    remember as Function0<Any?>,
                    composer,
                    (data shr 3 and 0xe) or (data shr 12 and 0x70) or (shifted and 0x380) or (shifted and 0x1c00),
                )
            }

            else -> if (changedFlags and 0x51 == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val success = count as SuccessState
                WeatherHeader(success.weather, composer, 0x8)
                // Reading the state's value during composition makes this block recompose when the
                // region changes.
                val region = (modifier as State<Region?>).value
                val current = success.weather
                WeatherDetails(region, current, composer, 0x48)
                val forecastList = current.forecast
                // The conditional content sits in its own replaceable group, so the slot table
                // keeps the same shape whether or not a forecast is present.
                composer.startReplaceableGroup(1539172963)
                if (forecastList != null) {
                    addSpacer(composer, Modifier.height(2.dp))
                    ForecastRow(forecastList, composer, 0x8)
                }
                composer.endReplaceableGroup()

                // The View state is read on each composition, so when it becomes null the row and
                // its spacers are left out.
                val nonNullView = (remember as State<View?>).value
                composer.startReplaceableGroup(1539173117)
                if (nonNullView != null) {
                    addSpacer(composer, Modifier.height(10.dp))

                    // Row filling the width that hosts the view.
                    val rowModifier = Modifier.fillMaxWidth(1.0f)
                    // The row is laid out inline: groups open, the node is created or reused, its
                    // measure policy, locals and key hash are set, modifiers are applied and
                    // content added, then the node and groups close in reverse order, each start
                    // needing its matching end.
                    composer.startReplaceableGroup(693286680)
                    // Children are centered horizontally and aligned to the top.
                    val measurePolicy = rowMeasurePolicy(Arrangement.Center, Alignment.Top, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compositeKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val skippableContent = modifierMaterializerOf(rowModifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // A new node is created only while inserting; on recomposition the existing
                    // node is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written to the node only on insertion or when it differs
                    // from the remembered one, which avoids an update on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    skippableContent(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    AndroidView(ViewFactory(nonNullView, 2), null, null, composer, 0, 6)
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()

                    addSpacer(composer, Modifier.height(10.dp))
                }
                composer.endReplaceableGroup()

                // The footer needs a currentTotal that is neither null nor empty; its flags keep
                // data's 0x70 slot, so data 0x30 gives 0x38.
                if (!current.currentTotal.isNullOrEmpty()) {
                    WeatherFooter(current, result as WeatherAction, composer, (data and 0x70) or 0x8)
                }
            }
        }
    }
}
