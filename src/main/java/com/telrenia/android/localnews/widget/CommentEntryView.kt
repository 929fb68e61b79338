package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.telrenia.android.localnews.model.News
import format.DateFormatter

/** The entry to a post's comments: an icon and the comment count; a click opens the comments. */
class CommentEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val countView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = (8 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        val icon = ImageView(context)
        icon.setImageResource(android.R.drawable.sym_action_chat)
        val size = (20 * resources.displayMetrics.density).toInt()
        addView(icon, LayoutParams(size, size))
        countView.setTextColor(Color.DKGRAY)
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        countView.setPadding(pad / 2, 0, 0, 0)
        addView(countView)
    }

    /** Shows the news' comment count; a click reports the view to onClick. */
    fun bind(news: News, isMyContent: Boolean, onClick: (View) -> Unit) {
        countView.text = DateFormatter.formatCount(news.showCommentCount)
        setOnClickListener { onClick(it) }
    }
}
