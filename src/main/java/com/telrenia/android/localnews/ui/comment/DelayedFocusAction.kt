/*
 * Shows the keyboard for the comment field 500 ms after being invoked. The call is posted through
 * that field's own view.
 */
package com.telrenia.android.localnews.ui.comment

import databinding.ActivityNewsCommentBinding

internal class DelayedFocusAction(binding: ActivityNewsCommentBinding, activity: NewsCommentActivity) : () -> Unit {
    private val binding = binding
    private val activity = activity

    override fun invoke() {
        binding.etComment.postDelayed({ activity.showKeyboard(binding.etComment) }, 500)
    }
}
