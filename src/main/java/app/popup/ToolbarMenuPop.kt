/*
 * A full-width focusable popup that lists menu entries, with one inflated row per ToolbarPopMenu
 * inside lly_body, in list order. Each row stores its menu type in its tag, which updateFavorState
 * later uses to find the bookmark row and restyle it while the popup is open. Row clicks go to
 * PopItemClickAction with this popup, the listener and the entry. showAnchoredTo opens the popup
 * below an anchor.
 */
package app.popup

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.telrenia.android.localnews.br.R
import app.deeplink.setClickListener
import java.util.ArrayList

class ToolbarMenuPop(
    private val activity: Activity,
    menus: ArrayList<ToolbarPopMenu>,
    listener: OnMenuClickListener
) : PopupWindow(activity) {

    fun interface OnMenuClickListener {

        fun onMenuClick(menu: ToolbarPopMenuType)
    }

    companion object {
        const val defaultFlag = 0
    }


    init {

        val contentView: View =
            LayoutInflater.from(activity).inflate(R.layout.layout_common_toolbar_pop, null)

        // A tap on the root layout outside the rows dismisses the popup.
        contentView.setOnClickListener { dismiss() }

        val lly = contentView.findViewById<LinearLayout>(R.id.lly_body)

        menus.forEachIndexed { index, it ->
            val itemView = LayoutInflater.from(activity).inflate(R.layout.item_common_toolbar_pop, null)
            itemView.findViewById<TextView>(R.id.tv_name).text = it.name

            // This tag is how updateFavorState finds the bookmark row.
            itemView.tag = it.menu
            // A null iconRes hides the left icon; otherwise it is tinted t1. A null iconRight
            // hides the right icon, which keeps its own colours.
            if (it.iconRes == null) {
                itemView.findViewById<View>(R.id.iv_icon).visibility = View.GONE
            } else {
                itemView.findViewById<View>(R.id.iv_icon).visibility = View.VISIBLE
                val icon = it.iconRes
                itemView.findViewById<ImageView>(R.id.iv_icon).setImageResource(icon)
                itemView.findViewById<ImageView>(R.id.iv_icon)
                    .setColorFilter(ContextCompat.getColor(activity, R.color.t1))
            }

            if (it.iconRight == null) {
                itemView.findViewById<View>(R.id.iv_icon_end).visibility = View.GONE
            } else {
                itemView.findViewById<View>(R.id.iv_icon_end).visibility = View.VISIBLE
                val icon = it.iconRight
                itemView.findViewById<ImageView>(R.id.iv_icon_end).setImageResource(icon)
            }

            // Only the last row hides its divider; with three entries, only index 2 loses it.
            if (index == menus.lastIndex) {
                itemView.findViewById<View>(R.id.line).visibility = View.GONE
            }
            itemView.setClickListener(
                PopItemClickAction(
                    this, listener,
                    it
                )
            )

            lly.addView(itemView)
        }
        this.contentView = contentView
        this.setBackgroundDrawable(ColorDrawable(0x0000000000))
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable and outside-touchable, so a touch outside the popup closes it.
        this.isFocusable = true
        this.isOutsideTouchable = true
    }


    /**
     * Finds the first row tagged MENU_BOOK_MARK and sets its label and icon from isFav, adding a
     * c5 tint when true, then returns. A menu with no bookmark row, such as the list-screen menu,
     * is left unchanged.
     */
    fun updateFavorState(isFav: Boolean) {
        (contentView?.findViewById<LinearLayout?>(R.id.lly_body))?.apply {
            children.forEach {
                val iv = it.findViewById<ImageView>(R.id.iv_icon)
                val tv = it.findViewById<TextView>(R.id.tv_name)
                if (it.tag == ToolbarPopMenuType.MENU_BOOK_MARK) {
                    if (isFav) {
                        tv.text = activity.getString(R.string.App_Favor)
                        iv.setImageResource(R.drawable.icon_collection)
                        iv.setColorFilter(ContextCompat.getColor(activity, R.color.c5))
                    } else {
                        tv.text = activity.getString(R.string.App_Un_Favor)
                        iv.setImageResource(R.drawable.icon_collection_line)
                    }
                    // only the first bookmark item is updated
                    return
                }
            }
        }
    }

    /**
     * Dismisses only when showing, so extra calls do nothing.
     */
    fun hide() {
        if (this.isShowing) {
            this.dismiss()
        }
    }

    /**
     * Ignores a show request while already open or with a null anchor. An exception from
     * showAsDropDown is printed and not passed to the caller.
     */
    fun showAnchoredTo(anchorView: View?) {
        if (this.isShowing) {
            return
        }
        if (anchorView == null) {
            return
        }
        try {
            showAsDropDown(anchorView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
