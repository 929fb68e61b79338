package app.newsdetail2

import ads.AdCallback
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import kotlin.jvm.internal.Ref

/**
 * AdCallback that resets pendingAction to 0 when the ad is shown and, once the
 * ad finishes without being skipped, opens the fragment's current news.
 */
class NewsDetailAdCallback(
    private val adState: Ref.BooleanRef,
    private val activity: NewsDetailBaseFragment
) : AdCallback {

    override fun onShown(adType: Int, price: Double) {
        activity.pendingAction = 0
    }

    override fun onClicked(adType: Int, price: Double) {}

    override fun onFinish(skipped: Boolean) {
        // adState makes this callback act once, so any later onFinish returns here.
        if (adState.element) return
        if (!skipped) {
            // With no current news the state is still marked done, so later finishes stay ignored.
            val news = activity.news ?: run { adState.element = true; return }
            activity.launchNewsLink(news, false)
        }
        adState.element = true
    }

    override fun onDismiss() {}

    override fun onAdReward(adInfo: OptAdInfo, rewardValue: Int) {}
}
