/*
 * Composable content that dispatches on type to one of three renderers: a category item (type 0),
 * a section header driven by a no-argument action (type 1), or visible content wrapping a
 * composable lambda (any other type). serviceRegion is kept as Any and cast back in each branch.
 */
package app.topstories

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import api.CategoryItem
import header.renderSectionHeaderContent
import visibility.renderVisibleContent

internal class TopStoriesSectionContent private constructor(
    private val type: Int,
    private val serviceRegion: Any,
    private val visibleCategories: Boolean,
    private val uiState: Int,
) : Function2<Composer, Int, Unit> {

    constructor(
        serviceRegion: CategoryItem,
        visibleCategories: Boolean,
        uiState: Int,
    ) : this(0, serviceRegion, visibleCategories, uiState)

    /**
     * type decides the cast: type 0 here would cast a function to CategoryItem and throw, and type
     * 1 needs a Function0.
     */
    constructor(
        visibleCategories: Boolean,
        serviceRegion: Function<*>,
        uiState: Int,
        type: Int,
    ) : this(type, serviceRegion, visibleCategories, uiState)

    override fun invoke(composer: Composer, changedFlags: Int) {
        when (type) {
            0 -> renderCategoryItem(
                serviceRegion as CategoryItem,
                visibleCategories,
                composer,
                updateChangedFlags(uiState or 1)
            )

            1 -> renderSectionHeaderContent(
                visibleCategories,
                serviceRegion as Function0<Unit>,
                composer,
                uiState or 1
            )

            else -> renderVisibleContent(
                visibleCategories,
                serviceRegion as ComposableLambda,
                composer,
                updateChangedFlags(uiState or 1)
            )
        }
    }
}
