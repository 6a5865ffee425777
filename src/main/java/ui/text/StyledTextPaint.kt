/*
 * Extends TextPaint with setters that turn Compose drawing values into framework paint state: a
 * draw style, a brush, a shadow and a text decoration. Changes go through a Compose view of this
 * same paint, so setting a stroke style or shader alters this TextPaint. Each property setter
 * ignores null and ignores a value equal to the last one, leaving the paint as it was.
 */
package ui.text

import android.graphics.Paint
import android.text.TextPaint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.asComposePaint
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor as SolidColorBrush
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextDecoration

/**
 * A [TextPaint] for a given screen density whose brush, draw style, shadow and text decoration
 * can be updated.
 *
 * @param density The screen density set on this paint
 */
class StyledTextPaint(density: Float) : TextPaint(Paint.ANTI_ALIAS_FLAG) {

    init {
        this.density = density
    }

    val paintDelegate = this.asComposePaint()

    var brush: DrawStyle? = null
        set(value) {
            if (value == null) return

            if (field != value) {
                field = value
                // Style code 0 fills, 1 strokes
                if (value == Fill) {
                    paintDelegate.style = PaintingStyle.Fill
                } else if (value is Stroke) {
                    paintDelegate.style = PaintingStyle.Stroke
                    paintDelegate.asFrameworkPaint().strokeWidth = value.width
                    paintDelegate.asFrameworkPaint().strokeMiter = value.miter
                    paintDelegate.strokeJoin = value.join
                    paintDelegate.strokeCap = value.cap
                    paintDelegate.pathEffect = value.pathEffect
                }
            }
        }

    fun applyBrush(brush: Brush?, size: Size, alpha: Float) {
        // A brush applies only when it can draw: a SolidColor with a specified color, or a
        // ShaderBrush with a known size. Any other non-null brush leaves the previous shader and
        // color in place, and only null clears the shader.
        if (brush != null &&
            (brush is SolidColorBrush && brush.value != Color.Unspecified ||
                brush is ShaderBrush && size != Size.Unspecified)
        ) {
            // NaN keeps the paint's current alpha, so 128 becomes about 0.502; otherwise 1.7
            // clamps to 1.0 and -0.2 to 0.
            val targetAlpha = if (alpha.isNaN()) {
                paintDelegate.asFrameworkPaint().alpha / 255.0f
            } else {
                alpha.coerceIn(0.0f, 1.0f)
            }

            brush.applyTo(size, paintDelegate, targetAlpha)
        } else if (brush == null) {
            paintDelegate.shader = null
        }
    }

    var shadow: Shadow? = Shadow.None
        set(value) {
            if (value == null) return

            if (field != value) {
                field = value
                // Shadow.None clears the layer outright instead of setting one with zero offset
                // and color.
                if (value == Shadow.None) {
                    clearShadowLayer()
                } else {
                    setShadowLayer(
                        // A zero radius would remove the shadow layer, so the smallest positive
                        // radius is used instead
                        if (value.blurRadius == 0f) Float.MIN_VALUE else value.blurRadius,
                        value.offset.x,
                        value.offset.y,
                        value.color.toArgb()
                    )
                }
            }
        }

    var textDecoration: TextDecoration? = TextDecoration.None
        set(value) {
            if (value == null) return

            if (field != value) {
                field = value
                // Bit 1 marks underline, bit 2 marks strike-through
                isUnderlineText = (value.mask or 1) == value.mask
                isStrikeThruText = (value.mask or 2) == value.mask
            }
        }
}
