/*
 * Splits the news's area tags into the original keyword objects and follow-state copies, then
 * hands both, with all tags, to TagsUiContinuation on the main thread.
 */
package app.newsdetail

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.AreaKeyWord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import adapter.FeedTag

class NewsLastParagraphBindJob(
    private val news: News,
    private val holder: MoreContentViewHolder
) {

    suspend fun bindTags() {
        val tags = news.getTagBeans()
        val cur = tags.filterIsInstance<FeedTag.AreaTag>()
        val originList = ArrayList<AreaKeyWord>()
        val uiList = ArrayList<AreaKeyWord>()
        cur.forEach {
            originList.add(it.keyWord)
            // 复制
            val item = AreaKeyWord(it.keyWord.id, it.keyWord.name, it.keyWord.adminName, it.keyWord.names)
            // The copy starts equal to the original, so only later changes to the original show up
            // as differences.
            item.follow = it.keyWord.follow
            uiList.add(item)
        }

        // TagAdapter and view updates need the main thread.
        withContext(Dispatchers.Main) {
            TagsUiContinuation(ArrayList(tags), holder, originList, uiList).apply()
        }
    }

}
