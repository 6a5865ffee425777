/*
 * Holds the density and constraints passed to box-with-constraints content while it is measured.
 */
package app.async

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density

internal data class BoxWithConstraintsScopeImpl(
    val density: Density,
    val constraints: Constraints,
) : BoxWithConstraintsScope, BoxWithConstraintsScopeInterface
