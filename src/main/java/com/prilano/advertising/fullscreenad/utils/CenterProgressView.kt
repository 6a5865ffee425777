/*
 * Draws a horizontal bar that grows outward from the center. The background rectangle fills the
 * whole view, and the progress rectangle is centered with a width of progress times the view
 * width. setProgressDuration animates progress from 0 to 1 and invalidates on each frame so onDraw
 * repaints. The colors are read from styled attributes at construction and can be changed later
 * through the setters, each of which triggers a redraw.
 */
package com.prilano.advertising.fullscreenad.utils

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import resources.ContentState

class CenterProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {

    private val backgroundPaint = Paint().apply { color = Color.parseColor("#333333") }
    private val progressPaint = Paint().apply { color = Color.parseColor("#CCCCCC") }
    private var progress: Float = 0f

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            ContentState.CenterProgressView,
            0,
            0
        ).apply {
            try {
                // Attribute index 1 holds the progress color and index 0 the background color; the
                // defaults repeat the paint initializers, so a missing attribute leaves the paints
                // unchanged.
                progressPaint.color =
                    getColor(1, Color.parseColor("#CCCCCC"))
                backgroundPaint.color =
                    getColor(0, Color.parseColor("#333333"))

            } finally {
                // Runs in finally so the TypedArray is recycled even if reading a color throws.
                recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Draw the background
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)

        // Calculate progress
        val centerX = width / 2f
        // For example, a width of 200 and progress 0.5 give a half width of 50, so the bar spans x
        // = 50 to 150; progress 0 draws an empty rectangle.
        val halfProgressWidth = width * progress / 2

        // Draw the progress
        canvas.drawRect(
            centerX - halfProgressWidth,
            0f,
            centerX + halfProgressWidth,
            height.toFloat(),
            progressPaint
        )
    }

    /**
     * Super is not called, so only the paint used in onDraw changes and the View's own background
     * is never set.
     */
    override fun setBackgroundColor(color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    /**
     * Each call starts a new animator that is not stored, so an earlier animation cannot be
     * cancelled through this class; 5 seconds gives a duration of 5000 ms.
     */
    fun setProgressDuration(durationInSeconds: Int) {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = (durationInSeconds * 1000).toLong()
        animator.addUpdateListener { animation ->
            progress = animation.animatedValue as Float
            invalidate()
        }
        animator.start()
    }
}
