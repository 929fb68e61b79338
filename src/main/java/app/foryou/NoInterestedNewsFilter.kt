/*
 * Removes the news the user marked as not interesting from the For You adapter by rebuilding the
 * list without rows whose news id matches the event's.
 */
package app.foryou

import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.NewsModel

/**
 * Removes the news the user marked as not interesting from the For You list.
 */
class NoInterestedNewsFilter(
    private val fragment: ForYouFragment,
    private val event: NoInterestedEvent
) {

    fun filter() {
        val ret = mutableListOf<NewsModel>()

        // Only CommonNewsItem, ElectionDiscussItem and NorPostItem are compared by news id, and
        // every other row is kept in order. For example, rows [NorPost(5), other] with event id 5
        // become [other].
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
        // A null current list leaves ret empty, so an empty list is submitted. A null adapter
        // means nothing happens.
        fragment.adapter?.submitList(ret)
    }
}
