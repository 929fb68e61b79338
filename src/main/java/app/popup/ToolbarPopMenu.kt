package app.popup

import androidx.annotation.DrawableRes

/** One row of a ToolbarMenuPop: its label, optional start and end icons, and its type. */
data class ToolbarPopMenu(
    val name: String,
    @DrawableRes val iconRes: Int?,
    val menu: ToolbarPopMenuType,
    val flag: Int = ToolbarMenuPop.defaultFlag,
    @DrawableRes val iconRight: Int? = null
)
