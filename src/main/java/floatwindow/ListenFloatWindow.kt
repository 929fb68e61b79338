package floatwindow

import menu.MenuToggleListener

/** The floating window of the news being read aloud: it can be closed, and tells its menu's changes. */
interface ListenFloatWindow {
    val menuListener: MenuToggleListener?

    fun isClosed(): Boolean

    fun cancel()
}
