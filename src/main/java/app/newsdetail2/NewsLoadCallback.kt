/*
 * Handles the result of loading a news item for NewsDetailActivity. With an item, it stores the
 * item and starts a favourite check. It may save the history-today tip time or start a banner ad
 * and its countdown, and it hides the TTS menu when TTS is not supported. It then applies any push
 * action, marks the item read and shows the content fragment. With null, it resets newsAutoId and
 * asks the view model to fetch content by the activity's object type. In both cases, a page opened
 * with newsFrom 11 closes itself after 500 ms.
 */
package app.newsdetail2

import android.app.KeyguardManager
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.api.UserCenter
import app.deeplink.CoroutineScopes
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.widget.LikeShareView
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewsLoadCallback(private val activity: NewsDetailActivity) : ((News?) -> Unit) {
    override fun invoke(p1: News?) {
        val news = p1
        if (news != null) {
            activity.news = news
            // The menu's favourite label follows the server's state of this news.
            activity.lifecycleScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) { checkFavorCoroutine(news.newsId, news.objType, activity.newsViewModel) }
            news.id
            news.newsId
            // For history-today news the current time is saved under
            // key_last_tip_history_news_time. A failed write is caught, so the rest of the load
            // still runs.
            if (news.type == "historyToday") {
                val currentTimeMillis = System.currentTimeMillis()
                try {
                    MMKV.defaultMMKV().encode("key_last_tip_history_news_time", currentTimeMillis);
                } catch (e: Exception) {
                    e.toString();
                }
            }
            // The banner is skipped for subscribers, when the keyguard lock check
            // is true, and for video news.
            val skipAd = UserCenter.isVip ||
                (NewsApplication.context.getSystemService("keyguard") as KeyguardManager).isKeyguardLocked
            // 非订阅用户且非视频新闻时加载广告
            if (!skipAd && !news.isVideoNews) {
                activity.loadBannerAd(false)
                activity.adShownFlag = true
                activity.startCountdown(activity.remainingCountdownMillis)
            }

            if (!news.isSupportTts) {
                activity.mToolbarBinding.actionRightViceMenu2.visibility = View.GONE
            }
            activity.handlePushAction()
            // readCount is raised before bindNews, so the bar is bound with the new count. read is
            // set afterwards.
            news.readCount = news.readCount + 1
            activity.binding.likeShareView.bindNews(news, listener = NewsLikeShareListener(activity))
            news.read = 1
            LikeShareView.helper.updateLikeShare(activity.news, true)
            // pushAction picks one follow-up. 3 likes the news after 500 ms, 4 favours it, and 5
            // opens sharing. Other values do nothing.
            when (activity.pushAction) {
                3 -> activity.lifecycleScope.launch(Dispatchers.IO) {
                    delay(500)
                    withContext(Dispatchers.Main) {
                        val current = activity.news
                        // activity.news is read again on the main thread after the delay, so the
                        // toggle is skipped if the item is already liked by then.
                        if (current != null && current.isLiked == 0) {
                            activity.binding.likeShareView.toggleLike()
                        }
                    }
                }
                5 -> activity.binding.likeShareView.shareNews()
                4 -> activity.newsViewModel.favorNews(
                    activity.news?.newsId,
                    activity.news?.mediaId,
                    activity.news?.objType,
                    activity.isAdEnabled
                )
            }
            NewsApplication.sessionStartTime = 0L
            activity.recordReadNews()
            activity.showContentFragment()
        } else {
            // No news loaded, so newsObjType picks the fetch. A Discuss type goes to
            // getElectionContentNews, a Post type goes to getUserContentNews, and anything else
            // goes to getFullContentNews with true.
            val entryType = activity.newsObjType
            activity.newsAutoId = 0L
            when (entryType) {
                ObjTypeEnum.Discuss.type -> {
                    activity.newsViewModel.getElectionContentNews(
                        activity.newsId
                    )
                }
                ObjTypeEnum.Post.type -> {
                    activity.newsViewModel.getUserContentNews(
                        activity.newsId
                    )
                }
                else -> {
                    activity.newsViewModel.getFullContentNews(
                        activity.newsId,
                        true
                    )
                }
            }
        }

        // Only errors while scheduling are caught here. The delayed close runs later, outside this
        // try.
        try {
            if (activity.newsFrom == 11) {
                activity.binding.likeShareView.postDelayed({
                    // Goes back and closes this page after 500 ms, as the loader of posts does.
                    activity.onBackPressedDispatcher.onBackPressed()
                    NewsApplication.canFinish = true
                    activity.finish()
                }, 500)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
