/*
 * Mirrors the add-comment updater for a deleted comment. It lowers the comment count by one on
 * common and hot-comment items whose news id equals the event's id. It then rebinds each matching
 * row with the "del_comment" payload.
 */
package app.foryou

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.NewsModel

class DelCommentUpdater(private val fragment: ForYouFragment,
private val event: DelCommentEvent)
{
    suspend fun update()
    {
        val it = event
        val news = fragment.adapter?.currentList ?: return

        var position = 0

        val newsModels: List<NewsModel> = news

        for (newsModel in newsModels) {
            when (newsModel) {
                is NewsModel.CommonNewsItem -> {
                    val item = newsModel
                    if (it.newsId == item.news.newsId) {
                        item.news.commentCountAdd(-1)

                        // 局部刷新
                        fragment.adapter?.notifyItemChanged(position, "del_comment")


                    }
                }

                else -> {}
            }
            // Hot-comment items fall into the when's empty else, so this check is the only place
            // they are handled.
            if (newsModel is NewsModel.HotCommentNewsItem) {
                val item = newsModel

                if (it.newsId == item.news.newsId) {
                    item.news.commentCountAdd(-1)

                    // 局部刷新
                    fragment.adapter?.notifyItemChanged(position, "del_comment")


                }
            }

                // Counts every item so the value stays equal to the adapter position.
                position++
        }
    }
}
