/*
 * Shows a drawable through a matrix built from two parts: a fit-to-view matrix recomputed on every
 * change, and a zoom matrix that keeps the user's scale and pan between gestures. Touches feed a
 * pinch detector and a gesture detector. Pinch and double tap go through zoomBy, and drags
 * translate the zoom matrix directly. Every change ends in apply, which rebuilds the draw matrix
 * and clamps the pan so the image is centred or covers the view. A new drawable resets the zoom,
 * and a size change refits it.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view for the image viewer: fits the image, zooms by pinch or double tap up to the
 * maximum scale and pans while zoomed. Drawing a recycled bitmap is skipped instead of crashing.
 */
class SafePhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var maxScale = 3f
    /**
     * Mirrors the scale factor held in zoom, always within 1..maxScale; comparisons against 1
     * decide whether the image counts as zoomed.
     */
    private var scale = 1f
    /**
     * Holds the user's scale and pan relative to the fitted image; apply also adds its clamping
     * shift here, so the next gesture starts from the clamped position.
     */
    private val zoom = Matrix()
    private val drawMatrix = Matrix()
    private val bounds = RectF()

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomBy(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            // At fit scale the drag is not consumed, and onTouchEvent then lets the parent
            // intercept it.
            if (scale <= 1f) return false
            zoom.postTranslate(-dx, -dy)
            apply()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // At scale 1 this zooms to 2 (or to maxScale if that is lower); at scale 2.5 the
            // factor 1/2.5 returns to 1. Both happen around the tapped point.
            zoomBy(if (scale > 1f) 1f / scale else 2f, e.x, e.y)
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = performClick()
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setMaximumScale(maximumScale: Float) {
        maxScale = maximumScale
    }

    private fun zoomBy(factor: Float, x: Float, y: Float) {
        // The matrix is scaled by the ratio after clamping, not by the raw factor, so zoom's real
        // scale stays equal to scale; e.g. scale 2, factor 2, maxScale 3 gives next 3 and a
        // post-scale of 1.5.
        val next = (scale * factor).coerceIn(1f, maxScale)
        zoom.postScale(next / scale, next / scale, x, y)
        scale = next
        apply()
    }

    /** Fits the drawable to the view, then applies the zoom, keeping the image over the view. */
    private fun apply() {
        val d = drawable ?: return
        // Before layout, or for a drawable without an intrinsic size, no matrix is set;
        // onSizeChanged calls again once the view has a size.
        if (width == 0 || height == 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        drawMatrix.setRectToRect(
            RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            Matrix.ScaleToFit.CENTER
        )
        drawMatrix.postConcat(zoom)
        bounds.set(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        drawMatrix.mapRect(bounds)
        // A narrower image is centred. A wider one is shifted only as far as needed to keep its
        // edges outside the view: width 1000 and bounds 200..1600 give -200, clamped to at most 0
        // and at least 1000-1600=-600, so the left edge moves to 0.
        val dx = if (bounds.width() <= width) (width - bounds.width()) / 2 - bounds.left
        else (-bounds.left).coerceAtMost(0f).coerceAtLeast(width - bounds.right)
        val dy = if (bounds.height() <= height) (height - bounds.height()) / 2 - bounds.top
        else (-bounds.top).coerceAtMost(0f).coerceAtLeast(height - bounds.bottom)
        // The shift goes into zoom to persist and into drawMatrix for the current frame.
        zoom.postTranslate(dx, dy)
        drawMatrix.postTranslate(dx, dy)
        // Takes effect only because init set ScaleType.MATRIX.
        imageMatrix = drawMatrix
    }

    override fun setImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        super.setImageDrawable(drawable)
        zoom.reset()
        scale = 1f
        apply()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        apply()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // While zoomed, the parent may not intercept, so drags pan the image; returning true keeps
        // the gesture stream coming even when no detector used the event.
        parent?.requestDisallowInterceptTouchEvent(scale > 1f)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
        } catch (e: RuntimeException) {
            e.toString()
        }
    }
}
