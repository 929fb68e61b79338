// Stand-in for the floating-window library that the app carries under app.floatview (one window
// kept over the app's activities), which no registry serves here: the members the app calls.
// Nothing in the app installs a window, so current() answers null.
package app.floatview

import app.floatview.control.BaseFloatView

object FloatViewManager {
    fun current(): BaseFloatView? = null
}
