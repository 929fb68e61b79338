/*
 * Reacts to the lifecycle of an ad shown before opening a news item. onShown records a pending
 * action on the fragment, and onFinish opens the news by a route chosen from the constructor's ad
 * type. The shared adState flag lets the callback act at most once, since every onFinish after the
 * first returns at once.
 */
package app.newsdetail2

import ads.AdCallback
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import kotlin.jvm.internal.Ref

/**
 * AdCallback that handles ad interactions on the news detail screen.
 *
 * - adType == 52 → opens the news through [NewsDetailNavigator.openRelatedNews]
 * - any other type → opens the news detail with the fragment's load parameters
 */
class AdActionCallback(
    private val adState: Ref.BooleanRef,
    private val adType: Int,
    private val activity: NewsDetailBaseFragment,
    private val news: News
) : AdCallback {

    override fun onShown(adType: Int, price: Double) {
        // Reads the constructor's adType, not the shadowing parameter: adType 52 sets 3, and any
        // other value sets 1.
        activity.pendingAction = if (this.adType == 52) 3 else 1
    }

    override fun onClicked(adType: Int, price: Double) {}

    override fun onFinish(skipped: Boolean) {
        // adState is shared with the caller, so once any holder has set it, nothing opens.
        if (adState.element) return
        if (!skipped) {
            if (this.adType == 52) {
                NewsDetailNavigator.openRelatedNews(activity.requireActivity(), news)
            } else {
                // The last id falls back to 0L when the fragment has no current news.
                NewsDetailNavigator.openNewsDetailWithParams(
                    activity.requireActivity(),
                    news,
                    activity.newsFrom,
                    activity.searchKey,
                    activity.loadParam,
                    activity.news?.newsId ?: 0L,
                    activity.categoryId
                )
            }
        }
        // Set even when the ad was skipped, so a skipped ad also closes the callback.
        adState.element = true
    }

    override fun onDismiss() {}

    override fun onAdReward(adInfo: OptAdInfo, rewardValue: Int) {}
}
