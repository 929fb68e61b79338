/*
 * Applies an added-comment event to the ForYou feed. It walks the adapter's current list and looks
 * for common, hot-comment and post items whose news id equals the id carried in the event's
 * comment info. For each match it raises the comment count by one and asks the adapter to rebind
 * that row with the "add_comment" payload.
 */
package app.foryou

import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.model.NewsModel

class AddCommentUpdater (private val fragment: ForYouFragment,
private val event: AddCommentEvent){
    suspend fun update()
    {
        val it = event
        // With no adapter there is nothing to update, so the method returns without touching any
        // model.
        val news = fragment.adapter?.currentList ?: return

        var position = 0

        val newsModels: List<NewsModel> = news

        // The loop does not stop at the first match, so every row showing the same news is
        // updated.
        for (newsModel in newsModels) {
            when (newsModel) {
                is NewsModel.CommonNewsItem -> {
                    val item = newsModel
                    if (it.commentInfo.newId == item.news.newsId) {
                        item.news.commentCountAdd(1)
                        fragment.adapter?.notifyItemChanged(position, "add_comment")


                    }
                }
                is NewsModel.HotCommentNewsItem -> {
                    val item = newsModel
                    if (it.commentInfo.newId == item.news.newsId) {
                        item.news.commentCountAdd(1)
                        fragment.adapter?.notifyItemChanged(position, "add_comment")


                    }
                }
                is NewsModel.NorPostItem -> {
                    val item = newsModel

                    if (it.commentInfo.newId == item.news.newsId) {
                        item.news.commentCountAdd(1)
                        fragment.adapter?.notifyItemChanged(position, "add_comment")


                    }
                }
                else -> {

                }
            }
            // The counter grows for every item, skipped types included, so it always equals the
            // adapter index used in notifyItemChanged.
            position++
        }
    }
}
