/*
 * Wraps an optional drawable and draws it turned by rotation degrees about the centre of its
 * bounds. Bounds, alpha, colour filter, tint and state go straight to the inner drawable. With no
 * inner drawable, nothing is drawn and both intrinsic sizes are -1.
 */
package localnews.ui

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/** Draws another drawable turned by [rotation] degrees about its centre (the spinning refresh icon). */
class RotatableDrawable(private val resources: Resources, private val drawable: Drawable?) : Drawable() {
    var rotation = 0f

    override fun onBoundsChange(bounds: Rect) {
        drawable?.bounds = bounds
    }

    override fun draw(canvas: Canvas) {
        val inner = drawable ?: return
        // The save count is kept so that restoreToCount undoes only this rotation, and later
        // drawing on the same canvas is not turned.
        val save = canvas.save()
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY())
        inner.draw(canvas)
        canvas.restoreToCount(save)
    }

    override fun getIntrinsicWidth() = drawable?.intrinsicWidth ?: -1

    override fun getIntrinsicHeight() = drawable?.intrinsicHeight ?: -1

    override fun setAlpha(alpha: Int) {
        drawable?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable?.colorFilter = colorFilter
    }

    override fun setTintList(tint: android.content.res.ColorStateList?) {
        drawable?.setTintList(tint)
    }

    override fun isStateful() = drawable?.isStateful == true

    override fun onStateChange(state: IntArray): Boolean = drawable?.setState(state) == true

    /**
     * The result is translucent whatever the inner drawable is.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
