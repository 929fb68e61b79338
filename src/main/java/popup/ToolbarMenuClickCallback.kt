package popup

import android.app.Activity
import app.popup.ToolbarMenuPop
import app.popup.ToolbarPopMenuType

/** Hands a toolbar menu choice on to onClickMenu while its activity is still alive. */
class ToolbarMenuClickCallback(
    private val activity: Activity,
    private val onClickMenu: (ToolbarPopMenuType) -> Unit
) : ToolbarMenuPop.OnMenuClickListener {
    override fun onMenuClick(menu: ToolbarPopMenuType) {
        if (activity.isFinishing) return
        onClickMenu(menu)
    }
}
