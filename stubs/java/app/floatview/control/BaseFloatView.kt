// Stand-in for the floating-window library under app.floatview (see FloatViewManager): a window
// of the layout style.lineCount, laid over an activity's content.
package app.floatview.control

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

open class BaseFloatView(protected val context: Context) {
    /** The window's look: lineCount is the layout it shows. */
    class Style {
        var lineCount = 0
    }

    /** Logs the window's moves. */
    class Logger {
        fun b(message: String) {
            Log.d("FloatView", message)
        }
    }

    class Helper {
        val padding: Logger? = Logger()
    }

    /** The window's own frame. */
    class FloatContainer(context: Context) : FrameLayout(context) {
        val helper = Helper()
    }

    /** Looks up the views of the shown layout. */
    class Holder(private val root: View) {
        fun findCachedViewById(id: Int): View? = root.findViewById(id)
    }

    val style = Style()
    var floatView: FloatContainer? = null
    var holder: Holder? = null

    val isAttached: Boolean
        get() = floatView?.parent != null

    fun parentGroup(): ViewGroup? = floatView?.parent as ViewGroup?

    fun detach() {
        floatView?.let { parentGroup()?.removeView(it) }
    }

    /** Builds the frame with the style's layout the first time, or after the layout changed. */
    protected fun ensureView(): FloatContainer {
        val frame = floatView ?: FloatContainer(context).also { floatView = it }
        val content = frame.getChildAt(0)
        if (style.lineCount != 0 && content?.getTag(style.lineCount) == null) {
            frame.removeAllViews()
            val view = LayoutInflater.from(context).inflate(style.lineCount, frame, false)
            view.setTag(style.lineCount, true)
            frame.addView(view)
            holder = Holder(view)
        }
        return frame
    }
}
