package app.deeplink

import android.util.Log
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Shows a screen's dialogs and popups one at a time, in the order they were queued, and only
 * while the screen is active. A dialog's end moves the queue on; a popup keeps its own dismiss
 * listener, so its owner calls onCurrentDismissed.
 */
class PopupQueue {
    val queue = ArrayDeque<Any>()

    /** The items still waiting. */
    val pending: ArrayDeque<Any> get() = queue

    var current: Any? = null
    var showing = false
    var isShowing: Boolean
        @JvmName("isShowingNow") get() = showing
        @JvmName("setShowingNow") set(value) {
            showing = value
        }

    /** False while the screen is paused: nothing new shows until it is active again. */
    var isActive = true
    var ready: Boolean
        get() = isActive
        set(value) {
            isActive = value
        }

    var fragmentManager: FragmentManager? = null
    var rootView: View? = null
    var anchorView: View?
        get() = rootView
        set(value) {
            rootView = value
        }
    var pageName = ""
    var tag: String
        get() = pageName
        set(value) {
            pageName = value
        }

    fun add(item: Any) {
        queue.addLast(item)
    }

    fun enqueue(item: Any) = add(item)

    fun count(): Int = queue.size

    /** Shows the next item unless one is showing or the screen is not active. */
    fun showNext() {
        if (!isActive || showing || current != null) return
        val item = queue.removeFirstOrNull() ?: return
        current = item
        showing = true
        try {
            when (item) {
                is DialogFragment -> {
                    val manager = fragmentManager ?: return onCurrentDismissed()
                    item.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_DESTROY && current === item) onCurrentDismissed()
                    })
                    item.show(manager, pageName + ":" + item.javaClass.simpleName)
                }
                is PopupWindow -> {
                    val anchor = rootView ?: return onCurrentDismissed()
                    item.showAsDropDown(anchor)
                }
                else -> onCurrentDismissed()
            }
        } catch (e: Exception) {
            Log.w("PopupQueue", e)
            onCurrentDismissed()
        }
    }

    /** The current item is gone: the next one shows. */
    fun onCurrentDismissed() {
        current = null
        showing = false
        showNext()
    }
}
