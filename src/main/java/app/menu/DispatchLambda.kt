/*
 * Acts as the recomposition restart callback for five composables, using kind to pick the target
 * and casting the untyped first and second fields back to that composable's parameter types. The
 * file-level suppression lets it call Compose's internal updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.menu

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.callbacks.SettingTextRow
import app.checkbox.AppCheckbox
import app.compose.RegionItem
import app.regionlist.RegionList
import app.regions.RegionSelectHandler
import app.status.StatusLabel
import com.prilano.citynews.service.dataprovider.domain.model.Region

/** Restart lambda shared by several composables; [kind] selects which one is invoked again. */
class DispatchLambda(
    private val first: Any?,
    private val flag: Boolean,
    private val second: Any?,
    private val flags: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * The argument order matches AppCheckbox, with kind fixed at 2, so first holds the Modifier
     * and second the callback.
     */
    constructor(flag: Boolean, second: (Any?) -> Unit, first: Modifier, flags: Int) :
        this(first, flag, second, flags, 2)
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // Each branch passes the stored flags with bit 0 set, as Compose restarts expect. A
            // field whose type does not match its kind throws ClassCastException only when
            // recomposition runs.
            0 -> RegionItem(first as RegionItemData, flag, second as RegionSelectHandler, composer, updateChangedFlags(flags or 1))
            1 -> SettingTextRow(first as String, flag, second as (Any?) -> Unit, composer, updateChangedFlags(flags or 1))
            2 -> AppCheckbox(flag, second as (Any?) -> Unit, first as Modifier, composer, updateChangedFlags(flags or 1))
            3 -> StatusLabel(first as String, flag, second as Modifier, composer, updateChangedFlags(flags or 1))
            else -> RegionList(first as List<Region>, flag, second as (Any?) -> Unit, composer, updateChangedFlags(flags or 1))
        }
    }
}
