package app.newsdetail2

import android.app.NotificationManager
import android.app.KeyguardManager
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment
import app.api.UserCenter

/**
 * Rebuilds the recommendation paragraphs and shows them, with ad slots, after the content and its
 * related block.
 */
class RecommendListUpdater(val detail: NewsDetailBaseFragment) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val recommendList = value as List<News>
        // With no adapter nothing changes, not even paragraphs.
        val adapter = detail.adapter ?: return

        val list = ArrayList<ParagraphModel>()
        // paragraphs are rebuilt on every call, while the content and its related block are kept.
        detail.paragraphs.clear()
        val context = detail.context
        val areNotificationsEnabled = if (context != null) {
            (context.getSystemService("notification") as NotificationManager).areNotificationsEnabled()
        } else {
            // Without a context the notice is skipped, as if notifications were enabled.
            true
        }
        if (!areNotificationsEnabled) {
            detail.paragraphs.add(ParagraphModel.RecommendNewsNotice(""))
        }

        val p = detail.viewModel.electionH2hModel
        if (p != null) {
            detail.paragraphs.add(p)
        }

        // The open news is not recommended to itself, nor a news of its related block (readNewsIds), which
        // continue reading leaves out too.
        recommendList.filter { it.newsId != detail.news?.newsId && it.newsId !in detail.viewModel.readNewsIds }.forEachIndexed { index, news ->
            val paragraph = if (news.objType == ObjTypeEnum.Post.type) {
                news.realPostContent
                ParagraphModel.NorPostItem(news)
            } else {
                ParagraphModel.RecommendCommonNews(news)
            }
            // pendingNews keeps the first recommended news and is not replaced while it is set.
            if (detail.pendingNews == null) {
                detail.pendingNews = news
            }
            detail.paragraphs.add(paragraph)
        }

        // With nothing to show, the list is not submitted and onNewsLoaded is not called. The page
        // goes straight to the continue-read action.
        if (detail.paragraphs.isEmpty()) {
            detail.isLoaded = true
            detail.continueNewsAction.invoke()
            return
        }

        detail.paragraphs.forEachIndexed { index, paragraph ->
            list.add(paragraph)

            // An ad slot follows every third paragraph unless the user is VIP or the screen is locked
            if (UserCenter.isVip) {
                return@forEachIndexed
            }

            val appContext = NewsApplication.appHelper
            val keyguardManager =
                appContext.getSystemService("keyguard") as KeyguardManager

            if ((keyguardManager).isKeyguardLocked) {
                return@forEachIndexed
            }

            // The index counts the notice and election items too. Indexes 2, 5 and 8 get keys
            // NewsDetails_followup_0, _1 and _2.
            if ((index + 1) % 3 != 0) {
                return@forEachIndexed
            }

            val adKey = "NewsDetails_followup_" + index / 3
            list.add(ParagraphModel.AdItem(adKey))
        }
        // They follow the content and its related block, in place of those built before.
        detail.recommendRows = list
        detail.paragraphs.size
        detail.submitDetail()
        detail.onNewsLoaded()
        // isLoaded turns true only after onNewsLoaded has run.
        detail.isLoaded = true
    }
}
