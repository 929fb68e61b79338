/*
 * Forwards toolbar menu clicks to onSelect only for the two notification menu types, and only
 * while the activity is not finishing; all other types are dropped.
 */
package app.popup

import androidx.fragment.app.FragmentActivity

class MenuClickHandler(
    private val activity: FragmentActivity,
    private val onSelect: (ToolbarPopMenuType) -> Unit
) : ToolbarMenuPop.OnMenuClickListener {
    override fun onMenuClick(menu: ToolbarPopMenuType) {
        if (activity.isFinishing) return
        if (activity == null) return
        when (menu) {
            ToolbarPopMenuType.MENU_NEWS_NOTIFICATION -> {
                onSelect(menu)
            }
            ToolbarPopMenuType.MENU_NEWS_NOTIFICATION_CLEAN -> {
                onSelect(menu)
            }
            else -> {}
        }
    }
}
