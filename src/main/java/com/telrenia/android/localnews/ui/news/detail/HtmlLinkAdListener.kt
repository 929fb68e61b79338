/*
 * Ad callback for the HTML link flow. When the ad is shown, it sets the fragment's pendingAction
 * to 2. When the ad finishes, it opens the fragment's linkNews once, unless the ad reports it was
 * closed. The dismiss, click and reward callbacks do nothing.
 */
package com.telrenia.android.localnews.ui.news.detail

import androidx.fragment.app.FragmentActivity
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import ads.AdCallback
import kotlin.jvm.internal.Ref

class HtmlLinkAdListener(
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
            // When closed is true, no screen is started, but the flag below is still set.
            if (!closed) {
                fragment.linkNews?.let {
                    activity.startActivity(
                        NewsLinkActivity(
                            activity, it, "HtmlLink", false
                        )
                    )
                }
            }
            // The flag is set in both branches, so a repeated onFinish on this Ref does nothing.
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
