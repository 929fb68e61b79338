package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The air-quality gauge of the weather detail: a grey track and, once hasAqi and shouldDraw are
 * set, an arc of progress (0 to 1) in color. AQI values are clamped to maxAqi; the colour bands
 * are maxAqiFloat wide.
 */
class AqiArcView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    val maxAqi = 250
    val maxAqiFloat = 50f

    var progress = 0f
    var color = Color.GRAY
    var hasAqi = false
    var shouldDraw = false

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val oval = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val stroke = minOf(width, height) / 10f
        paint.strokeWidth = stroke
        oval.set(stroke, stroke, width - stroke, height - stroke)
        paint.color = Color.LTGRAY
        canvas.drawArc(oval, 135f, 270f, false, paint)
        if (shouldDraw && hasAqi) {
            paint.color = color
            canvas.drawArc(oval, 135f, 270f * progress.coerceIn(0f, 1f), false, paint)
        }
    }
}
