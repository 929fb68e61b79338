/*
 * Inserts a pending post into the for-you feed just before the first common news item, but only
 * while the fragment is inactive. The news is stored as the fragment's pendingNews, and ShowTask
 * is passed to submitList along with the insert position.
 */
package app.foryou

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import kotlin.jvm.internal.Ref
import tasks.ShowTask

class AddNewsToTopContinuation(private val forYouFragment: ForYouFragment, private val news: News) {
    fun addNewsToTop() {
        forYouFragment.norPostInserted.set(false)
        forYouFragment.pendingNews = news
        if (!forYouFragment.isActive) {
            // The flag was just reset to false, so this succeeds unless another thread sets it in
            // between.
            if (forYouFragment.norPostInserted.compareAndSet(false, true)) {
                val newsModel = mutableListOf<NewsModel>()
                newsModel.addAll(forYouFragment.adapter?.currentList.orEmpty())
                // The post goes right before the first common news item
                val firstNewsIndex = newsModel.indexOfFirst { it is NewsModel.CommonNewsItem }
                val index = Ref.IntRef()
                // Example: for [header, common, common], firstNewsIndex is 1, so the post lands at
                // 1. Without a common item, the unchanged list is resubmitted and index keeps its
                // default of 0.
                if (firstNewsIndex != -1) {
                    newsModel.add(
                        firstNewsIndex,
                        NewsModel.NorPostItem(forYouFragment.pendingNews!!)
                    )
                    index.element = firstNewsIndex
                }
                forYouFragment.adapter?.submitList(newsModel, ShowTask(forYouFragment, index, 3))
            }
        }
    }
}
