/*
 * Removes from a fragment's list every row that belongs to the news item named by a not-interested
 * event. It walks the adapter's current list and copies each row into a new list, leaving out
 * news, election-discussion and post rows whose news id equals the event's id. All other row types
 * are kept unchanged. The filtered list is then submitted to the adapter.
 */
package app.foryou

import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.NewsModel

class NoInterestedNewsRemover(private val fragment: PreferenceNewsFragment, private val event: NoInterestedEvent) {
    suspend fun remove() {
        val list = ArrayList<NewsModel>()
        // If the adapter or its list is null, nothing is visited and the submit below is skipped
        // too.
        fragment.adapter?.currentList?.mapIndexed { _, model ->
            when (model) {
                is NewsModel.CommonNewsItem -> {
                    // Every matching row is dropped, so duplicate rows for the same news id all
                    // disappear.
                    if (event.newsId == model.news.newsId) {
                        Unit
                    } else {
                        list.add(model)
                    }
                }
                is NewsModel.ElectionDiscussItem -> {
                    if (event.newsId == model.news.newsId) {
                        Unit
                    } else {
                        list.add(model)
                    }
                }
                is NewsModel.NorPostItem -> {
                    if (event.newsId == model.news.newsId) {
                        Unit
                    } else {
                        list.add(model)
                    }
                }
                else -> {
                    // Row types without a news id are always kept.
                    list.add(model)
                }
            }
        }
        // The fresh list object is submitted in place of the current one.
        fragment.adapter?.submitList(list)
    }
}
