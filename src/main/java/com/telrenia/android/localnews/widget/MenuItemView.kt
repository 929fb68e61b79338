/*
 * Inflates a settings-menu row, checks that its child views exist and wraps them in a binding,
 * then applies the styled attributes: title, optional icon, underline, right-hand text, and a
 * style value that picks between an arrow image and a switch. After construction, callers change
 * the row through setters that only touch text and visibility. They can also reach the switch
 * directly to attach listeners or sync it with the stored night-mode flag.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.telrenia.android.localnews.br.R
import com.tencent.mmkv.MMKV
import databinding.ItemSettingsMenuBinding

class MenuItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Zero serves both as the "no icon" resource id and as the default style, which shows the
     * arrow.
     */
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var binding: ItemSettingsMenuBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.item_settings_menu, this, false)
        addView(view)
        // Looks up a descendant of the inflated root and throws with the resource name when the
        // layout lacks it, so a broken layout fails at construction rather than on first use.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val badge = requireChild<View>(R.id.badge)
        // The barrier and the dot row are only checked for presence; the binding does not hold
        // them.
        requireChild<Barrier>(R.id.barrier)
        requireChild<LinearLayout>(R.id.dot_more)
        val llIcon = requireChild<LinearLayout>(R.id.ll_icon)
        val menuIcon = requireChild<AppCompatImageView>(R.id.menu_icon)
        val menuTitle = requireChild<TextView>(R.id.menu_title)
        val right = requireChild<AppCompatImageView>(R.id.right)
        val rightText = requireChild<TextView>(R.id.right_text)
        val switchCompat = requireChild<SwitchCompat>(R.id.switch_compat)
        val underLine = requireChild<View>(R.id.under_line)
        binding = ItemSettingsMenuBinding(
            view as ConstraintLayout,
            badge,
            llIcon,
            menuIcon,
            menuTitle,
            right,
            rightText,
            switchCompat,
            underLine
        )

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.MenuItemView)
        try {
            val title = attributes.getString(2)
            binding.menuTitle.text = title
            // A zero resource id means no icon was given, and the whole icon container is removed
            // from the layout rather than left as an empty slot.
            val icon = attributes.getResourceId(0, DEFAULT_VALUE)
            if (icon != DEFAULT_VALUE) {
                binding.menuIcon.setImageResource(icon)
                binding.llIcon.visibility = View.VISIBLE
            } else {
                binding.llIcon.visibility = View.GONE
            }
            val lineVisible = attributes.getBoolean(4, true)
            if (!lineVisible) {
                binding.underLine.visibility = View.GONE
            } else {
                binding.underLine.visibility = View.VISIBLE
            }
            val hasRightText = attributes.getBoolean(3, false)
            binding.rightText.visibility = if (hasRightText) View.VISIBLE else View.GONE
            // Style 0, also the default, shows the arrow and hides the switch, and 1 does the
            // reverse. Any other value leaves both as the layout declares them.
            var style = attributes.getInt(1, DEFAULT_VALUE)
            if (style == 0) {
                binding.right.visibility = View.VISIBLE
                binding.switchCompat.visibility = View.GONE
            }
            if (style == 1) {
                binding.right.visibility = View.GONE
                binding.switchCompat.visibility = View.VISIBLE
            }
        } finally {
            attributes.recycle()
        }
    }

    // Passing true hides the underline.
    fun setUnderLineVisible(visible: Boolean) {
        if (visible) {
            binding.underLine.visibility = View.GONE
        } else {
            binding.underLine.visibility = View.VISIBLE
        }
    }

    fun setRightText(text: String?) {
        // Null leaves the current text and visibility unchanged. Any non-null string, even an
        // empty one, makes the right text visible, overriding an attribute that hid it.
        if (text == null) return
        binding.rightText.visibility = View.VISIBLE
        binding.rightText.text = text
    }

    fun setMenuText(text: String?) {
        if (text == null) return
        binding.menuTitle.text = text
    }

    fun setBadgeVisible(set: Boolean) {
        binding.badge.visibility = if (set) View.VISIBLE else View.GONE
    }

    fun refreshDayNightMode() {
        var nightMode = false
        try {
            // The flag comes from the default MMKV instance and stays false if the key is missing
            // or the read throws.
            nightMode = MMKV.defaultMMKV().decodeBool("DAY_NIGHT_MODE", false)
        } catch (e: Exception) {
            e.toString()
        }
        // If the state changes, setting isChecked notifies any checked-change listener attached
        // through getSwitch.
        binding.switchCompat.isChecked = nightMode
    }

    fun getSwitch(): SwitchCompat {
        return binding.switchCompat
    }
}
