package filter

import com.telrenia.android.localnews.model.News

/** Keeps the news whose title holds the keyword, case ignored; a blank keyword keeps them all. */
object NewsFilter {
    fun filter(list: List<News>, keyword: String): List<News> =
        if (keyword.isBlank()) list else list.filter { it.title.contains(keyword.trim(), ignoreCase = true) }
}
