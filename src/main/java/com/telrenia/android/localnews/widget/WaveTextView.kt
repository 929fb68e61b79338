/*
 * On attach, one infinite animator per character starts, each delayed 80 ms more than the
 * previous, and each letter's listener writes its lift into animatedValues. onDraw draws the text
 * one letter at a time, offsetting each letter's baseline by its value. Detaching cancels and
 * drops the animators.
 */
package com.telrenia.android.localnews.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import localnews.ui.WaveTextUpdateListener

/**
 * A one-line text whose letters rise and fall in turn, like a wave: animatedValues holds each
 * letter's lift, which a WaveTextUpdateListener per letter moves while the view is attached.
 */
class WaveTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    var animatedValues = FloatArray(0)
    private val animators = ArrayList<ValueAnimator>()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Sized from the text at attach time; if the text length changes later, the sizes differ
        // and onDraw falls back to plain drawing.
        animatedValues = FloatArray(text.length)
        // For 30px text, letters rise up to 10px; the lift is negative because canvas y grows
        // downward.
        val lift = textSize / 3
        for (i in animatedValues.indices) {
            animators += ValueAnimator.ofFloat(0f, -lift, 0f).apply {
                duration = 600
                startDelay = i * 80L
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener(WaveTextUpdateListener(this@WaveTextView, i))
                start()
            }
        }
    }

    override fun onDetachedFromWindow() {
        animators.forEach { it.cancel() }
        animators.clear()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val text = text.toString()
        // Also the path before attach, while the array is empty.
        if (animatedValues.size != text.length) return super.onDraw(canvas)
        paint.color = currentTextColor
        var x = paddingLeft.toFloat()
        val baseline = baseline.toFloat()
        for (i in text.indices) {
            val letter = text.substring(i, i + 1)
            canvas.drawText(letter, x, baseline + animatedValues[i], paint)
            // Each letter is placed after the measured width of the letter before it, starting
            // from the left padding.
            x += paint.measureText(letter)
        }
    }
}
