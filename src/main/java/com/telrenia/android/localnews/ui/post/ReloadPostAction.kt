/*
 * Callback that only scrolls the post screen back to its input field.
 */
package com.telrenia.android.localnews.ui.post

class ReloadPostAction(val activity: PostActivity) : () -> Unit {
    override fun invoke() {
        activity.scrollToInput()
    }
}
