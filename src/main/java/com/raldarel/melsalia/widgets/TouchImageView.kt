/*
 * Keeps the user's pinch and drag in a matrix of its own, with the zoom level tracked as a
 * separate number. The scale listener and onTouchEvent change that matrix, and applyZoom lays it
 * on top of a fit-to-view matrix each time. At scale 1 the view goes back to FIT_CENTER and the
 * zoom matrix is cleared.
 */
package com.raldarel.melsalia.widgets

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view of the full-size image dialogs: pinch to zoom (1x to 4x) around the fingers, drag to
 * move the zoomed image.
 */
class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private val zoom = Matrix()
    private var scale = 1f
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val next = (scale * detector.scaleFactor).coerceIn(1f, 4f)
            // Scaling the matrix by next / scale keeps it in step with the clamped number. At 3.5,
            // a factor of 1.5 would give 5.25, which is clamped to 4, so the matrix grows by 4 /
            // 3.5.
            val factor = next / scale
            scale = next
            zoom.postScale(factor, factor, detector.focusX, detector.focusY)
            if (scale == 1f) zoom.reset()
            applyZoom()
            return true
        }
    })

    private fun applyZoom() {
        // The fitted image matrix comes first, the user's zoom on top of it.
        scaleType = if (scale == 1f) ScaleType.FIT_CENTER else ScaleType.MATRIX
        if (scale != 1f) {
            val m = Matrix()
            val d = drawable ?: return
            val fit = minOf(width.toFloat() / d.intrinsicWidth, height.toFloat() / d.intrinsicHeight)
            m.postScale(fit, fit)
            m.postTranslate((width - d.intrinsicWidth * fit) / 2f, (height - d.intrinsicHeight * fit) / 2f)
            m.postConcat(zoom)
            imageMatrix = m
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> if (scale > 1f && !scaleDetector.isInProgress) {
                // Moves by the change since the last event, then stores this point for the next
                // one.
                zoom.postTranslate(event.x - lastX, event.y - lastY)
                lastX = event.x
                lastY = event.y
                applyZoom()
            }
        }
        return true
    }
}
