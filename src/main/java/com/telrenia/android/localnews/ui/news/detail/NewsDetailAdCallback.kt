/*
 * Reacts to an ad's lifecycle for a news item shown from a detail fragment. Once the ad finishes,
 * it opens the item's detail when the keyguard is locked, or a hot-news dialog otherwise. A shared
 * BooleanRef makes that follow-up happen at most once for every callback holding the same ref.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.app.KeyguardManager
import android.content.Context
import androidx.viewbinding.ViewBinding
import ads.AdCallback
import app.deeplink.UpEventUtils
import app.newsdetail2.NewsDetailNavigator
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import kotlin.jvm.internal.Ref.BooleanRef

class NewsDetailAdCallback(
    private val unlockConfig: BooleanRef,
    private val activityRef: NewsDetailBaseFragment,
    private val newsItem: News,
) : AdCallback {

    override fun onShown(adType: Int, ecpm: Double) {
        // Marks the fragment's pendingAction as 4 as soon as the ad is displayed.
        activityRef.pendingAction = 4
    }

    override fun onClicked(adType: Int, ecpm: Double) {
    }

    override fun onAdReward(adInfo: OptAdInfo?, adType: Int) {
    }

    override fun onFinish(isUseVpn: Boolean) {
        // The shared flag is set even when VPN use skips navigation, so a later onFinish on the
        // same ref does nothing.
        if (!unlockConfig.element) {
            if (!isUseVpn) {
                if ((NewsApplication.context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
                ) {
                    UpEventUtils.logSubBehaviorEvent(
                        "UnlockScreen_NewsDetail_Click",
                        "From",
                        "Toast News"
                    )
                    // Passes -1 and an empty string for the last two arguments of openNewsDetail.
                    activityRef.openNewsDetail(
                        newsItem.id,
                        newsItem.newsId,
                        -1,
                        ""
                    )
                } else {
                    NewsDetailNavigator.openHotNewsDialog(
                        activityRef.requireActivity(),
                        newsItem
                    )
                }
            }
            unlockConfig.element = true
        }
    }

    override fun onDismiss() {
    }

}
