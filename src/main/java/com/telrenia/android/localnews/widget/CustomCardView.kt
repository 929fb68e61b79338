package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.cardview.widget.CardView
import kotlin.math.abs

/** The rounded card that holds a push popup's content. */
class CustomCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs) {
    private var onTouchCall: ((Boolean, Int) -> Unit)? = null
    private var downX = 0f
    private var downY = 0f

    init {
        radius = 12 * resources.displayMetrics.density
        cardElevation = 4 * resources.displayMetrics.density
    }

    /**
     * Called when a touch on the card ends: slide true with direction 1 (left), 2 (right) or 3
     * (up), or slide false for a touch that did not travel.
     */
    fun setOnTouchCall(call: (slide: Boolean, direction: Int) -> Unit) {
        onTouchCall = call
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val call = onTouchCall
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
            }
            MotionEvent.ACTION_UP -> if (call != null) {
                val dx = ev.rawX - downX
                val dy = ev.rawY - downY
                val slop = ViewConfiguration.get(context).scaledTouchSlop * 3
                when {
                    abs(dx) > slop && abs(dx) >= abs(dy) -> call(true, if (dx < 0) 1 else 2)
                    dy < -slop -> call(true, 3)
                    else -> call(false, 0)
                }
            }
        }
        // With a callback set the card keeps the gesture, so its end is seen.
        return super.dispatchTouchEvent(ev) || call != null
    }
}
