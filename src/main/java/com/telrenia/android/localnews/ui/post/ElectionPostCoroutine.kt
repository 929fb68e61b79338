/*
 * Handles the result of an election-mode post along the same path as the comment flow. The sheet
 * is hidden, and a failure shows a one-button error dialog and stops. On success, it logs the
 * chosen camp and the post source, shows a toast, awaits clearData on IO, calls runOnIo and then
 * finishes after an optional interstitial. Unlike the comment flow, it logs no topic or picture
 * counts.
 */
package com.telrenia.android.localnews.ui.post

import ads.AdHelper
import ads.InterstitialAdRecordListener
import callback.AdCallbackBase
import com.telrenia.android.localnews.br.R
import app.dialog.SingleButtonDialog
import election.PoliticalParty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils

class ElectionPostCoroutine(
    val activity: PostActivity,
    val result: Boolean
) {
    class DismissElectionProgressCoroutine(val activity: PostActivity) {
        operator fun invoke() {
            activity.viewModel.clearData()
        }
    }

    class FinishOnElectionFailureCallback(val activity: PostActivity) : AdCallbackBase() {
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
        // Maps the chosen camp to the label sent with Post_Support_Click; for example, DEMOCRAT
        // logs "Democrat" and NULL logs "none".
        when (activity.electionCamp) {
            PoliticalParty.NULL -> {
                UpEventUtils.behaviorEvent("Post_Support_Click", "from", "none")
            }
            PoliticalParty.REPUBLIC -> {
                UpEventUtils.behaviorEvent("Post_Support_Click", "from", "Republican")
            }
            PoliticalParty.DEMOCRAT -> {
                UpEventUtils.behaviorEvent("Post_Support_Click", "from", "Democrat")
            }
            PoliticalParty.THIRD_PARTY -> {
                UpEventUtils.behaviorEvent("Post_Support_Click", "from", "ThirdParty ")
            }
        }
        UpEventUtils.behaviorEvent("Post_Post_Success", "from", activity.from.label)
        ViewUtils.showToast(R.string.App_Comment_Success)
        // withContext suspends until clearData returns on the IO dispatcher, so runOnIo and the ad
        // step always come after it.
        withContext(Dispatchers.IO) {
            DismissElectionProgressCoroutine(activity).invoke()
        }
        activity.runOnIo()

        // The activity finishes once the interstitial is done or could not be shown.
        val callback = FinishOnElectionFailureCallback(activity)
        // This follows the comment flow but uses the "Election_Post" placement and
        // InterstitialAdRecordListener. The activity finishes directly, or from the listener once the
        // ad is shown.
        if (!AdHelper.canShowInterstitial()) {
            callback.onFinish(false)
        } else {
            val shown = AdHelper.tryShowBestInsertAd(activity, "Election_Post",
                InterstitialAdRecordListener(callback, activity)
            )
            if (!shown) {
                callback.onFinish(false)
            }
        }
    }
}
