/*
 * Removes every local news row whose news id equals the deleted content's id, then submits the
 * remaining rows to the adapter.
 */
package app.foryou

import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.model.NewsModel

/**
 * Removes the deleted user content from the local news list.
 */
class LocalDelUserContentFilter(
    private val fragment: LocalNewsFragment,
    private val event: DelUserContentEvent
) {

    fun filter() {
        val ret = mutableListOf<NewsModel>()

        // The id is checked only on CommonNewsItem, ElectionDiscussItem and NorPostItem, and any
        // other row type passes through. For example, rows [Election(3), other, Common(3)] with
        // event id 3 leave just [other].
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
        // A new list object is submitted so the adapter diffs it against the old one. A null
        // current list leads to an empty list being submitted.
        fragment.adapter?.submitList(ret)
    }
}
