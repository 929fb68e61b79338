package app.election.candidate

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Leaves each touch on a post row unconsumed, so the row's click listeners still fire. */
class PostTouchListener(private val holder: ElectionPostViewHolder) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = false
}
