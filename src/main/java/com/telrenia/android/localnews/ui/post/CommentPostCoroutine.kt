/*
 * Handles the result of sending a post. The sheet is hidden first. On failure, a one-button error
 * dialog is shown and the screen stays open. On success, it logs analytics, shows a toast, awaits
 * clearData on the IO dispatcher, calls runOnIo and then finishes the activity after an optional
 * interstitial ad. FinishOnCommentFailureCallback is the one place that finishes the activity,
 * whether it is called directly or through the ad listener.
 */
package com.telrenia.android.localnews.ui.post

import ads.InterstitialAdRecordListener
import ads.AdHelper
import callback.AdCallbackBase
import com.telrenia.android.localnews.br.R
import app.dialog.SingleButtonDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils

class CommentPostCoroutine(
    val activity: PostActivity,
    val result: Boolean
) {
    class DismissCommentProgressCoroutine(val activity: PostActivity) {
        operator fun invoke() {
            activity.viewModel.clearData()
        }
    }

    class FinishOnCommentFailureCallback(val activity: PostActivity) : AdCallbackBase() {
        override fun onFinish(tryShowNext: Boolean) {
            activity.finish()
        }
    }

    suspend operator fun invoke() {
        activity.hideSheet()
        if (!result) {
            SingleButtonDialog(R.string.App_Comment_Failed, R.string.App_Comment_Failed_Network)
                .showDialog(activity.supportFragmentManager, "")
            return
        }
        // Counts are sent as strings; for example, an adapter holding three topics logs "3".
        UpEventUtils.behaviorEvent("Post_Keytopic_Add_Success", "Number", activity.selectAdapter.itemCount.toString())
        UpEventUtils.behaviorEvent("Post_AddPicture_Success", "Number", activity.picAdapter.getUris().size.toString())
        UpEventUtils.behaviorEvent("Post_Post_Success", "from", activity.from.label)
        ViewUtils.showToast(R.string.App_Comment_Success)
        withContext(Dispatchers.IO) {
            DismissCommentProgressCoroutine(activity).invoke()
        }
        activity.runOnIo()

        // The activity finishes once the interstitial is done or could not be shown.
        val callback = FinishOnCommentFailureCallback(activity)
        // Finish at once when no interstitial may be shown. Otherwise the callback is handed to
        // the ad listener.
        if (!AdHelper.canShowInterstitial()) {
            callback.onFinish(false)
        } else {
            val shown = AdHelper.tryShowBestInsertAd(
                activity, "Post",
                InterstitialAdRecordListener(
                    callback,
                    activity
                )
            )
            // A false return means no ad was shown, so no listener will finish the activity; it is
            // finished here instead.
            if (!shown) {
                callback.onFinish(false)
            }
        }
    }
}
