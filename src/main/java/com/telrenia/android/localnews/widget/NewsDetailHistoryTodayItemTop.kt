/*
 * Inflates a one-field layout and fails at construction if its day-time text view is missing. On
 * setNewsInfo it shows the news item's day time, formatted as month and day through DateHelper.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import databinding.ItemTopNewsDetailHistoryTodayBinding
import app.deeplink.DateHelper

class NewsDetailHistoryTodayItemTop @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Public, so callers can reach the text view directly; the binding's root is the inflated
     * LinearLayout, not this view.
     */
    val binding: ItemTopNewsDetailHistoryTodayBinding

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_top_news_detail_history_today, this, false)
        addView(view)
        val tvDayTime = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_day_time)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_day_time)
            )
        binding = ItemTopNewsDetailHistoryTodayBinding(
            view as LinearLayout, // rootView
            tvDayTime
        )
    }

    fun setNewsInfo(news: News) {
        // Overwrites the text on each call, so the view can be rebound to another news item.
        binding.tvDayTime.text = DateHelper.formatMonthDay(context, news.dayTime)
    }
}
