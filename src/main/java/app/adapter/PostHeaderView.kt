/*
 * Lays out a poster's icon and name in one row built in code, and fills both on every showNews
 * call, so a reused view never keeps an earlier post's poster.
 */
package app.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News

/** The head of a post row: the poster's icon and name; a topic's own page leaves it hidden. */
class PostHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val icon = ImageView(context)
    private val name = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 24 dp in pixels, truncated: at density 3 the icon is 72 px square and the name starts 24
        // px after it.
        val size = (24 * resources.displayMetrics.density).toInt()
        addView(icon, LayoutParams(size, size))
        addView(name, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = size / 3 })
    }

    fun showNews(news: News, show: Boolean) {
        visibility = if (show) VISIBLE else GONE
        // A blank author falls back to mediaName.
        name.text = news.realPostContent?.author?.takeIf { it.isNotBlank() } ?: news.mediaName
        Glide.with(icon).load(news.mediaIconUrl).placeholder(R.drawable.ic_logo).circleCrop().into(icon)
    }
}
