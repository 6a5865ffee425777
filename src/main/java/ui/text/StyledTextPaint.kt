package ui.text

import android.graphics.Paint
import android.text.TextPaint
import drawing.PaintAdapter
import drawstyle.DrawStyle
import drawstyle.Fill
import drawstyle.Stroke
import geometry.Offset
import geometry.Size
import graphics.Brush
import graphics.Color
import graphics.ShaderBrush
import graphics.Shadow
import graphics.SolidColorBrush
import style.TextDecoration
import util.Ranges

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

    val paintDelegate = PaintAdapter(this)

    /**
     * Null is ignored and keeps the current style; Fill and Stroke are applied to the paint only
     * when the value differs from the last one set.
     */
    var brush: DrawStyle? = null
        set(value) {
            if (value == null) return

            if (field != value) {
                field = value
                // Style code 0 fills, 1 strokes
                if (value == Fill.INSTANCE) {
                    paintDelegate.setStyle(0)
                } else if (value is Stroke) {
                    paintDelegate.setStyle(1)
                    (paintDelegate.internalPaint as Paint).strokeWidth = value.width
                    (paintDelegate.internalPaint as Paint).strokeMiter = value.miter
                    paintDelegate.setStrokeJoin(value.join)
                    paintDelegate.setStrokeCap(value.cap)
                    (paintDelegate.internalPaint as Paint).pathEffect = null
                }
            }
        }

    fun applyBrush(brush: Brush?, size: Long, alpha: Float) {
        // A solid brush with an unspecified color or a shader brush with an unspecified size
        // leaves the paint unchanged; only a null brush clears the shader.
        if (brush != null &&
            (brush is SolidColorBrush && brush.color != Color.UNSPECIFIED ||
                brush is ShaderBrush && size != Size.UNSPECIFIED)
        ) {
            // NaN keeps the paint's current alpha, scaled from 0–255 to 0–1, so 255 gives 1.0 and
            // 51 gives 0.2; other values are clamped, so 1.5 becomes 1.0.
            val targetAlpha = if (alpha.isNaN()) {
                (paintDelegate.internalPaint as Paint).alpha / 255.0f
            } else {
                Ranges.coerceIn(alpha, 0.0f, 1.0f)
            }

            brush.applyTo(targetAlpha, size, paintDelegate)
        } else if (brush == null) {
            paintDelegate.setShader(null)
        }
    }

    /**
     * Starts as NONE, so setting NONE before any other shadow calls neither clearShadowLayer nor
     * setShadowLayer.
     */
    var shadow: Shadow? = Shadow.NONE
        set(value) {
            if (value == null) return

            if (field != value) {
                field = value
                if (value == Shadow.NONE) {
                    clearShadowLayer()
                } else {
                    setShadowLayer(
                        // A zero radius would remove the shadow layer, so the smallest positive
                        // radius is used instead
                        if (value.blurRadius == 0f) Float.MIN_VALUE else value.blurRadius,
                        Offset.getX(value.offset),
                        Offset.getY(value.offset),
                        Brush.toArgb(value.color)
                    )
                }
            }
        }

    var textDecoration: TextDecoration? = TextDecoration.NONE
        set(value) {
            if (value == null) return

            if (field != value) {
                field = value
                // Bit 1 marks underline, bit 2 marks strike-through
                isUnderlineText = (value.mask or 1) == value.mask
                // A mask of 3 turns on both; a mask of 0 turns both off.
                isStrikeThruText = (value.mask or 2) == value.mask
            }
        }
}
