/*
 * Ad callback that opens the fragment's linkNews after an ad. When the ad is shown, it sets
 * pendingAction to 2 on the fragment. On finish, the link screen starts only if the ad was not
 * closed and linkNews is not null. The other callbacks are empty.
 */
package com.telrenia.android.localnews.ui.news.detail

import androidx.fragment.app.FragmentActivity
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import ads.AdCallback
import kotlin.jvm.internal.Ref

class NewsLinkAdListener(
    private val adState: Ref.BooleanRef,
    private val fragment: NewsDetailBaseFragment,
    private val activity: FragmentActivity
) : AdCallback {

    override fun onShown(placement: Int, revenue: Double) {
        fragment.pendingAction = 2
    }

    override fun onFinish(closed: Boolean) {
        // The link is opened at most once per ad flow
        if (!adState.element) {
            // A closed ad skips the launch, yet the flow is still marked done below.
            if (!closed) {
                fragment.linkNews?.let {
                    activity.startActivity(
                        NewsLinkActivity(
                            activity, it, "HtmlLink", false
                        )
                    )
                }
            }
            // Marking done outside the closed check makes any later onFinish call do nothing.
            adState.element = true
        }
    }

    override fun onDismiss() {
    }

    override fun onClicked(placement: Int, revenue: Double) {
    }

    override fun onAdReward(info: OptAdInfo?, placement: Int) {
    }
}
