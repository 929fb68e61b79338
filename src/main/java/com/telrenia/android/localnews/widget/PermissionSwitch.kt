package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.SwitchCompat

/**
 * A permission row's switch on the permission manager screen. onToggleListener hears only the
 * user's taps; setChecked from code, which mirrors the real permission state, stays silent.
 */
class PermissionSwitch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SwitchCompat(context, attrs) {

    var onToggleListener: ((View, Boolean) -> Unit)? = null

    override fun toggle() {
        super.toggle()
        onToggleListener?.invoke(this, isChecked)
    }
}
