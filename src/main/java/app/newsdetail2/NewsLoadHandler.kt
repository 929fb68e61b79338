package app.newsdetail2

import android.app.KeyguardManager
import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.api.UserCenter
import app.deeplink.CoroutineScopes
import databinding.ActivityNewsDetailBinding as NewsDetailBinding
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.widget.LikeShareView
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 新闻加载回调处理
 *
 * 当新闻数据加载完成时执行：
 * 1. 初始化 currentNews 和 newsId
 * 2. 检查 VIP/锁屏状态，决定是否加载 Banner 广告
 * 3. 初始化点赞分享状态
 * 4. 根据 openMode 执行不同的操作
 * 5. 重置会话开始时间
 * 6. 检查入口类型，延迟执行后续操作
 */
class NewsLoadHandler(private val activity: NewsDetailActivity) : (News?) -> Unit {
    override fun invoke(news: News?) {
        // Only the first load, while no news is shown yet, is handled; once it is set, later
        // callbacks do nothing.
        if (activity.news == null) {
            news?.let {
                activity.newsAutoId = it.id
                activity.news = it
                // The menu's favourite label follows the server's state of this news.
                activity.lifecycleScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) { checkFavorCoroutine(it.newsId, it.objType, activity.newsViewModel) }
                if (it.type == "historyToday") {
                    val currentTimeMillis = System.currentTimeMillis()
                    try {
                        MMKV.defaultMMKV().encode("key_last_tip_history_news_time", currentTimeMillis)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
                // Banner ads need a non-VIP user and a false result from the KeyguardManager call;
                // video news never loads them.
                val needLoadAd = !UserCenter.isVip && !(NewsApplication.context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
                if (needLoadAd && !it.isVideoNews) {
                    activity.loadBannerAd(false)
                    activity.adShownFlag = true
                    // The countdown starts from the stored remaining time, not from a fixed value.
                    activity.startCountdown(activity.remainingCountdownMillis)
                }
                if (!it.isSupportTts) {
                    activity.mToolbarBinding.actionRightViceMenu2.visibility = View.GONE
                }

                activity.handlePushAction()
                val likeShareView = activity.binding.likeShareView
                // The count is raised before binding so the view includes this read, e.g. 41 shows
                // as 42.
                it.readCount = it.readCount + 1
                likeShareView.bindNews(it, listener = LikeShareListener(activity))
                // The news is marked read before updateRead so the helper sees the new state.
                it.read = 1
                LikeShareView.helper.updateLikeShare(activity.news, true)
                // Mode 3 reads favorite state on Dispatchers.IO, 4 checks favorite with the page
                // source, and 5 opens sharing; other modes do nothing.
                when (activity.pushAction) {
                    3 -> {
                        if (activity.news?.liked() == false) likeShareView.toggleLike()
                    }
                    4 -> {
                        activity.newsViewModel.favorNews(
                            activity.news?.newsId,
                            activity.news?.mediaId,
                            activity.news?.objType,
                            activity.isAdEnabled
                        )
                    }
                    5 -> likeShareView.shareNews()
                }
                NewsApplication.sessionStartTime = 0L
                activity.recordReadNews()
                activity.showContentFragment()
            }

            // This also runs when news is null, as long as no news was shown yet.
            try {
                if (activity.newsFrom == 11) {
                    // 延迟 500ms 后返回并关闭当前页面
                    activity.binding.likeShareView.postDelayed({
                        activity.onBackPressedDispatcher.onBackPressed()
                        NewsApplication.canFinish = true
                        activity.finish()
                    }, 500)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        // A news whose text came with a later load (a list's copy has none) can be read aloud from then on.
        if (news?.isSupportTts == true) activity.mToolbarBinding.actionRightViceMenu2.visibility = View.VISIBLE
    }
}
