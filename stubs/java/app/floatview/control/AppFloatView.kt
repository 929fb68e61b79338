// Stand-in for the floating-window library under app.floatview (see FloatViewManager): the
// app-wide window, moved onto whichever activity is on top.
package app.floatview.control

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

class AppFloatView(context: Context) : BaseFloatView(context) {
    fun attach(activity: Activity) {
        val frame = ensureView()
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        if (frame.parent === content) return
        detach()
        val params = frame.layoutParams as? FrameLayout.LayoutParams
            ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM)
        content.addView(frame, params)
    }
}
