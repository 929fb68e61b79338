package com.telrenia.android.localnews.ui.post

class PostBackPressedCoroutine(private val activity: PostActivity) {

    /**
     * Back handling runs in order: prepareBackPressed must return before callBackPressedSuper
     * closes the activity.
     */
    suspend fun invokeSuspend() {
        // Finish the pending work first, then let the activity close
        activity.prepareBackPressed()
        activity.callBackPressedSuper()
    }
}
