/*
 * Saves acceptance of the community guidelines, hides their panel, then opens the keyboard on the
 * comment field after 500 ms.
 */
package com.telrenia.android.localnews.ui.comment

import android.view.View
import com.tencent.mmkv.MMKV
import databinding.ActivityNewsCommentBinding

internal class GuidelinesAgreeAction(
    private val binding: ActivityNewsCommentBinding,
    activity: NewsCommentActivity
) : () -> Unit {

    private val activity = activity

    override fun invoke() {
        // A failed write is ignored, so the panel still hides and typing still starts.
        runCatching {
            MMKV.defaultMMKV()
                .encode("is_agree_community_guidelines", true)
        }.onFailure {
            it.toString()
        }
        binding.layoutGuidelines.visibility = View.GONE
        binding.etComment.postDelayed({ activity.showKeyboard(binding.etComment) }, 500)
    }
}
