/*
 * Removes from a LocalNewsFragment's adapter list every common, election-discussion or NorPostItem
 * entry whose news id matches the event, and keeps every other item.
 */
package app.foryou

import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.NewsModel

/**
 * As an extension, it works on the fragment's adapter from outside the class.
 */
fun LocalNewsFragment.removeNoInterestedNews(it: NoInterestedEvent) {
    val itemList = mutableListOf<NewsModel>()
    adapter?.currentList?.map { model ->
        when (model) {
            is NewsModel.CommonNewsItem -> {
                if (it.newsId != model.news.newsId) {
                    itemList.add(model)
                } else {
                }
            }
            is NewsModel.ElectionDiscussItem -> {
                if (it.newsId != model.news.newsId) {
                    itemList.add(model)
                } else {
                }
            }
            is NewsModel.NorPostItem -> {
                if (it.newsId != model.news.newsId) {
                    itemList.add(model)
                } else {
                }
            }
            else -> {
                itemList.add(model)
            }
        }
    }
    // When the adapter is null, nothing is read or submitted; otherwise a new list instance
    // replaces the current one.
    adapter?.submitList(itemList)
}
