package app.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

/**
 * A raised label in button form ("LIVE", "ON AIR" on the station card); it does nothing when tapped.
 */
@Composable
fun StatusPill(shape: Shape, colors: ButtonColors, elevation: ButtonElevation, content: @Composable RowScope.() -> Unit) =
    Button(onClick = {}, shape = shape, colors = colors, elevation = elevation, content = content)
