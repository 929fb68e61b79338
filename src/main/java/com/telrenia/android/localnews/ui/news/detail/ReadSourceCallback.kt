package com.telrenia.android.localnews.ui.news.detail

import androidx.activity.result.ActivityResultCallback

/** Back from the source page, the detail moves on to the recommended news. */
class ReadSourceCallback(private val fragment: NewsDetailBaseFragment) : ActivityResultCallback<Unit> {
    override fun onActivityResult(result: Unit) {
        if (fragment.isAdded) fragment.actionAfterClickReadSource()
    }
}
