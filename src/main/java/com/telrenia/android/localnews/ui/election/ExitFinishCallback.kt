/*
 * Ad callback that finishes the election screen whether or not an ad was shown.
 */
package com.telrenia.android.localnews.ui.election

import callback.AdCallbackBase

class ExitFinishCallback(
    private val activity: ElectionActivity
) : AdCallbackBase() {
    override fun onFinish(showAd: Boolean) {
        activity.finish()
    }
}
