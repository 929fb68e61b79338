/*
 * Saves that the user agreed to the community guidelines, hides the guideline panel and scrolls
 * the post screen to its input. A failed write is caught, so the UI steps still run.
 */
package com.telrenia.android.localnews.ui.post

import android.view.View
import com.tencent.mmkv.MMKV
import databinding.GuidelinesBinding

class AgreeGuidelinesAction(val binding: GuidelinesBinding, val activity: PostActivity) : () -> Unit {
    override fun invoke() {
        try {
            MMKV.defaultMMKV().encode("is_agree_community_guidelines", true)
        } catch (e: Exception) {
            e.toString()
        }
        binding.guideline.visibility = View.GONE
        activity.scrollToInput()
    }
}
