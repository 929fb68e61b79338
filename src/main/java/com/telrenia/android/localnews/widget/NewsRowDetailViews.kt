package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/*
 * Parts of the recommended news rows under a news detail (item_news_detail_style*.xml) that the
 * detail's holders (app.newsdetail) mark as shown in a detail.
 */

/** The news part of a row with a large picture (HistoryNewsHolder). */
class NewsLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /** The row is shown under a news detail. */
    var isDetail = false
}

/** The news part of a text-only row (NewsDetailItem). */
class NewsItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /** The row takes the detail's style. */
    var isDetailStyle = false
}

/** The media part of a row with a small picture (LocationNewsHolder). */
class NewsMediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /** The row is shown under a news detail. */
    var inDetail = false
}

/** The bottom bar of a row with a small picture, with its own location row. */
class NewsBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /** The bar's views. */
    class Binding(val layoutLocation: LinearLayout)

    val binding: Binding? = Binding(LinearLayout(context).also { addView(it) })
}
