/*
 * Rebuilds a news detail fragment's recommendation rows when a list of news arrives. It copies the
 * rows already shown, putting an ad item after every third one. Then it appends only news that is
 * neither shown nor the open item, keeping the three-rows-per-ad rhythm across the join. Finally
 * it stores the rows in recommendRows and calls submitDetail. The first appended news also becomes
 * pendingNews if none is set.
 */
package app.newsdetail2

import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment

class RecommendListHandler(private val detailView: NewsDetailBaseFragment) :
    (List<News>) -> Unit {
    override fun invoke(list: List<News>) {
        // An empty list leaves the rows as they are.
        if (!list.isEmpty()) {
            val adapter = detailView.adapter
            if (adapter != null) {
                val paragraphs = ArrayList<ParagraphModel>()
                detailView.updateParagraphs(paragraphs)
                val newItems = ArrayList<ParagraphModel>()
                // Ids of the recommended news already on screen, so a reloaded list does not add
                // them twice.
                val shownNewsIds = ArrayList<Long>()
                // An ad slot follows every third recommended item
                detailView.paragraphs.forEachIndexed { index, model ->
                    newItems.add(model)
                    if (model is ParagraphModel.RecommendCommonNews) {
                        shownNewsIds.add(model.news.newsId)
                    }
                    if (model is ParagraphModel.RecommendHotCommentNews) {
                        shownNewsIds.add(model.news.newsId)
                    }
                    if ((index + 1) % 3 == 0) {
                        // Existing ads are numbered by index / 3, so the ad after rows 3 and 6
                        // gets suffix 0 and 1.
                        newItems.add(ParagraphModel.AdItem("NewsDetails_followup_" + (index / 3)))
                    }
                }
                // Rows after the last full group of three. With 7 existing rows, remainder is 1,
                // so the next ad follows the second new item and completes that group.
                val remainder = detailView.paragraphs.size % 3
                var adIndex = detailView.paragraphs.size / 3
                val freshNews = ArrayList<News>()
                for (next in list) {
                    // The open news, which the continue list puts first, is not recommended to itself.
                    if (!shownNewsIds.contains(next.newsId) && next.newsId != detailView.news?.newsId) {
                        freshNews.add(next)
                    }
                }
                freshNews.forEachIndexed { index, news ->
                    if (detailView.pendingNews == null) {
                        detailView.pendingNews = news
                    }
                    newItems.add(if (news.objType == ObjTypeEnum.Post.type) {
                        news.realPostContent
                        ParagraphModel.NorPostItem(news)
                    } else if (news.pushGroup == 4) {
                        ParagraphModel.RecommendHotCommentNews(news)
                    } else {
                        ParagraphModel.RecommendCommonNews(news)
                    })
                    // Adding remainder to the index continues the count from the existing rows,
                    // not from zero.
                    if ((index + 1 + remainder) % 3 == 0) {
                        adIndex++
                        newItems.add(ParagraphModel.AdItem("NewsDetails_followup_$adIndex"))
                    }
                }
                // The recommended and new items follow the content and its related block.
                detailView.recommendRows = newItems
                detailView.submitDetail()
            }
        }
    }
}
