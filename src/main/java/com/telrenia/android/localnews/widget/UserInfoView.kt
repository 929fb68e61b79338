/*
 * Builds an avatar and a name side by side in code. setUserInfo fills the name and loads the
 * avatar with Glide, showing a placeholder until the load finishes.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide

/**
 * A user's avatar and name, as shown at the top of a "my content" row.
 */
class UserInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val avatar = ImageView(context)
    private val name = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 32dp in pixels for the square avatar; the name's left padding is a quarter of that, i.e.
        // 8dp.
        val size = (32 * resources.displayMetrics.density).toInt()
        addView(avatar, LayoutParams(size, size))
        name.setPadding(size / 4, 0, 0, 0)
        addView(name, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setUserInfo(headUrl: String?, userName: String?) {
        // A null name shows as empty text.
        name.text = userName.orEmpty()
        Glide.with(avatar).load(headUrl).placeholder(android.R.drawable.ic_menu_myplaces).into(avatar)
    }
}
