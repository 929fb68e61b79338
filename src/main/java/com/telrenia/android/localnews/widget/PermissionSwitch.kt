package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.SwitchCompat

/**
 * A permission row's switch on the permission manager screen. onToggleListener hears only the
 * user's taps and drags; setChecked from code, which mirrors the real permission state, stays silent.
 */
class PermissionSwitch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SwitchCompat(context, attrs) {

    var onToggleListener: ((View, Boolean) -> Unit)? = null

    private var toggledInTouch = false

    override fun toggle() {
        super.toggle()
        toggledInTouch = true
        onToggleListener?.invoke(this, isChecked)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val wasChecked = isChecked
        toggledInTouch = false
        val handled = super.onTouchEvent(ev)
        if (!toggledInTouch && isChecked != wasChecked) {
            onToggleListener?.invoke(this, isChecked)
        }
        return handled
    }
}
