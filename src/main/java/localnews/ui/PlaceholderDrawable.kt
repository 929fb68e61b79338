/*
 * Loading placeholder that fills its bounds with a background colour and centres a loading icon
 * one third the size of the shorter side, keeping the icon's intrinsic aspect ratio. The icon is
 * loaded once at construction, and draw returns early if it is missing or the bounds are empty.
 */
package localnews.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.br.R

class PlaceholderDrawable(context: Context) : Drawable() {

    /**
     * With a zero radius, drawRoundRect draws a plain rectangle.
     */
    private val radius = 0f
    private val placeholder: Drawable?

    init {
        placeholder = ContextCompat.getDrawable(context, R.drawable.icon_picture_loading)
    }

    private val backgroundPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.c1_1)
    }

    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        if (null == placeholder) {
            return
        } else if (bounds.height() == 0 || bounds.width() == 0) {
            return
        }
        rect.set(bounds)
        canvas.drawRoundRect(this.rect, radius, radius, backgroundPaint)
        // Vector icons and other drawables take their aspect ratio from their intrinsic size.
        val width = placeholder.intrinsicWidth
        val height = placeholder.intrinsicHeight
        // Multiplying by 1.0f makes this a float division, so the fraction of the ratio is kept.
        val ratio = width / (height * 1.0f)
        // Example: bounds of 300x600 with a square icon give drawW 100 and drawH 100, centred at
        // (150, 300); bounds of 600x300 also give 100, because height is then the shorter side.
        if (bounds.height() > bounds.width()) {
            val drawW = bounds.width() / 3
            val drawH = (drawW / ratio).toInt()
            placeholder.setBounds(
                bounds.centerX() - drawW / 2, bounds.centerY() - drawH / 2,
                bounds.centerX() + drawW / 2, bounds.centerY() + drawH / 2
            )
        } else {
            val drawW = bounds.height() / 3
            val drawH = (drawW / ratio).toInt()
            placeholder.setBounds(
                bounds.centerX() - drawW / 2, bounds.centerY() - drawH / 2,
                bounds.centerX() + drawW / 2, bounds.centerY() + drawH / 2
            )
        }
        placeholder.draw(canvas)
    }

    /**
     * Alpha and colour filter apply only to the background paint; the icon is drawn unchanged.
     */
    override fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        backgroundPaint.colorFilter = colorFilter
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

}
