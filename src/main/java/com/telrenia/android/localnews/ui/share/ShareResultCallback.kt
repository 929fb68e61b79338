package com.telrenia.android.localnews.ui.share

import result.ShareResult

/**
 * Passes each share result on to ShareAppActivity.onShareResult for the activity it holds.
 */
class ShareResultCallback(private val activity: ShareAppActivity) : (ShareResult) -> Unit {
    override fun invoke(ret: ShareResult) {
        ShareAppActivity.onShareResult(activity, ret)
    }
}
