/*
 * Reports the visible height of a view, and whether the soft keyboard seems open, on every global
 * layout pass from construction on.
 */
package app.deeplink

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class ViewLayoutWatcher(val view: View) {
    // key1. view当前可视高度
    // key2. 键盘是否弹出
    var sizeChangeCallback: ((Int, Boolean) -> Unit)? = null

    val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        val height = view.height
        val heightDiff = height - rect.bottom
        // A gap over 20% counts as the keyboard being open: height 2000 with bottom 1200 gives a
        // diff of 800, so the callback gets (1200, true).
        if (heightDiff > height * 0.2) {
            sizeChangeCallback?.invoke(height - heightDiff, true)
        } else { // hide keyboard
            sizeChangeCallback?.invoke(height, false)
        }
    }

    init {
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }
}
