/*
 * Builds a whole screen from a list. An empty list shows an EmptyView with the no-data tip.
 * Otherwise a vertical RecyclerView shows one padded 16sp TextView per item, with its text and tap
 * action supplied by the caller. Each call replaces the activity's content view, so calling it
 * again rebuilds the screen.
 */
package com.telrenia.android.localnews.ui.news.media

import android.app.Activity
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.ViewUtils
import com.telrenia.android.localnews.br.R
import localnews.ui.EmptyView

/**
 * The plain list the media screens show: one line of text per row and a tap action, or the
 * empty view when there is nothing to list.
 */
object MediaListScreen {
    fun <T> show(activity: Activity, items: List<T>, text: (T) -> CharSequence, onClick: (T) -> Unit) {
        if (items.isEmpty()) {
            activity.setContentView(EmptyView(activity).apply { setTipTxt(R.string.App_NoData) })
            return
        }
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = items.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // 16dp converted to whole pixels, used on all four sides of the row.
                val padding = ViewUtils.dpToPx(16).toInt()
                val row = TextView(parent.context).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    setPadding(padding, padding, padding, padding)
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                // The holder is anonymous and its row is the TextView itself, which is why binding
                // casts itemView back to TextView.
                return object : RecyclerView.ViewHolder(row) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = items[position]
                (holder.itemView as TextView).text = text(item)
                // The listener is set again on every bind, so a recycled row opens the item it
                // shows now, not the one it showed before.
                holder.itemView.setOnClickListener { onClick(item) }
            }
        }
        activity.setContentView(list)
    }
}
