/*
 * Drops every For You row whose news id equals the deleted content's id and hands the remaining
 * rows back to the adapter as a new list.
 */
package app.foryou

import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.model.NewsModel

/**
 * Removes the deleted user content from the For You list.
 */
class DelUserContentNewsFilter(
    private val fragment: ForYouFragment,
    private val event: DelUserContentEvent
) {

    fun filter() {
        val ret = mutableListOf<NewsModel>()

        // Only CommonNewsItem, ElectionDiscussItem and NorPostItem carry a news id to compare, and
        // all other rows are kept. For example, rows [Common(7), other, NorPost(9)] with event id
        // 7 become [other, NorPost(9)]. Every row matching the id is dropped, not just the first.
        fragment.adapter?.currentList?.let { originList ->
            val tempList = originList.map {
                when (it) {
                    is NewsModel.CommonNewsItem -> {
                        if (event.newsId == it.news.newsId) {
                        } else {
                            ret.add(it)
                        }
                        it
                    }

                    is NewsModel.ElectionDiscussItem -> {
                        if (event.newsId == it.news.newsId) {
                        } else {
                            ret.add(it)
                        }
                        it
                    }

                    is NewsModel.NorPostItem -> {
                        if (event.newsId == it.news.newsId) {
                        } else {
                            ret.add(it)
                        }
                        it
                    }

                    else -> {
                        ret.add(it)
                        it
                    }
                }
            }
        }
        // If the current list is null, ret stays empty and an empty list is submitted. With no
        // adapter this call does nothing.
        fragment.adapter?.submitList(ret)
    }
}
