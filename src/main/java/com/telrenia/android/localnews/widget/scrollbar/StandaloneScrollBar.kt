/*
 * Reads its colours, hide delay and minimum thumb length from attributes. It then follows the
 * RecyclerView passed to attachRecyclerView: every vertical scroll shows the bar and schedules a
 * fade, and every scroll redraws it. onDraw sizes and places the thumb from the list's vertical
 * scroll range, extent and offset. With alwaysShow the bar stays opaque and no fade is scheduled.
 */
package com.telrenia.android.localnews.widget.scrollbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.styleable.StyleableAttrs

/** A vertical scroll bar drawn beside a RecyclerView; it shows while the list scrolls and hides after a delay. */
class StandaloneScrollBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var alwaysShow = false
    private var hideDelay = AUTO_HIDE_DELAY
    private var minThumbLength = 24 * resources.displayMetrics.density
    private val hideTask = Runnable { hide() }
    private var recyclerView: RecyclerView? = null

    init {
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.StandaloneScrollBar)
        alwaysShow = a.getBoolean(StyleableAttrs.StandaloneScrollBar_scrollbarAlwaysShow, false)
        thumbPaint.color = a.getColor(StyleableAttrs.StandaloneScrollBar_scrollbarDefaultThumbTint, 0x66000000)
        trackPaint.color = a.getColor(StyleableAttrs.StandaloneScrollBar_scrollbarDefaultTrackTint, 0)
        hideDelay = a.getInt(StyleableAttrs.StandaloneScrollBar_scrollbarDelayBeforeAutoHideDuration, AUTO_HIDE_DELAY)
        minThumbLength = a.getDimension(StyleableAttrs.StandaloneScrollBar_scrollbarMinThumbLength, minThumbLength)
        a.recycle()
        // A bar that hides starts invisible until the first scroll.
        if (!alwaysShow) alpha = 0f
    }

    fun attachRecyclerView(list: RecyclerView) {
        recyclerView = list
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Horizontal-only scrolls redraw the bar but do not reveal it.
                if (dy != 0) show()
                invalidate()
            }
        })
    }

    fun show() {
        // Clearing the pending hide and any running fade restarts the delay from zero on each
        // scroll.
        removeCallbacks(hideTask)
        animate().cancel()
        alpha = 1f
        if (!alwaysShow) postDelayed(hideTask, hideDelay.toLong())
    }

    fun hide() {
        if (!alwaysShow) animate().alpha(0f).setDuration(200).start()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), trackPaint)
        val list = recyclerView ?: return
        val range = list.computeVerticalScrollRange()
        val extent = list.computeVerticalScrollExtent()
        // No thumb when the content fits the list; this also keeps range-extent from reaching zero
        // in the division below.
        if (range <= extent || range <= 0) return
        // With height 1000, extent 500 and range 5000 the thumb is 100px, raised to minThumbLength
        // if shorter and never taller than the bar.
        val length = (height.toFloat() * extent / range).coerceAtLeast(minThumbLength).coerceAtMost(height.toFloat())
        // The thumb moves over the free track in proportion to the offset: offset 2250 of a
        // maximum 4500, with a 100px thumb, gives top (1000-100)*0.5 = 450.
        val top = (height - length) * list.computeVerticalScrollOffset() / (range - extent).toFloat()
        canvas.drawRect(0f, top, width.toFloat(), top + length, thumbPaint)
    }

    override fun onDetachedFromWindow() {
        // Keeps a scheduled fade from running after the bar leaves the window.
        removeCallbacks(hideTask)
        super.onDetachedFromWindow()
    }

    companion object {
        /** Milliseconds the bar stays after the last scroll. */
        const val AUTO_HIDE_DELAY = 1500
    }
}
