/*
 * Handles a click on one menu item by hiding the popup, then passing the item's menu to the
 * listener if one is set.
 */
package app.popup

import android.view.View

class PopItemClickAction(
    val toolbarMenuPop: ToolbarMenuPop,
    private val mListener: ToolbarMenuPop.OnMenuClickListener?,
    val condition: ToolbarPopMenu
) : (View) -> Unit {
    override fun invoke(view: View) {
        toolbarMenuPop.hide()
        mListener?.onMenuClick(condition.menu)
    }
}
