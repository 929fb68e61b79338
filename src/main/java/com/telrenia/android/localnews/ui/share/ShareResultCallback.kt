package com.telrenia.android.localnews.ui.share

import model.ShareMethod

/**
 * Passes the share method chosen in the chooser on to the ShareAppActivity it holds.
 */
class ShareResultCallback(private val activity: ShareAppActivity) : (ShareMethod) -> Unit {
    override fun invoke(ret: ShareMethod) {
        activity.onShareSelected(ret)
    }
}
