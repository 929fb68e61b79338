/*
 * Hosts the election screen: the companion's start builds an intent carrying the entry source and
 * a tab index, logs a click event for that source, then launches the screen. On init the activity
 * copies the source back into the shared electionFrom field and logs a show event. setupViews
 * installs a back handler that may show an interstitial before closing through ExitFinishCallback.
 */
package com.telrenia.android.localnews.ui.election

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBinding
import ads.AdHelper
import ads.InterstitialAdRecordListener
import app.event.BaseBindingActivity
import databinding.ElectionBinding
import app.deeplink.UpEventUtils

class ElectionActivity : BaseBindingActivity<ViewBinding>() {
    companion object {
        /**
         * Shared by all instances and rewritten by each init; it holds 0 when the launching intent
         * carried no source.
         */
        var electionFrom = 0

        const val FROM_HOME = 1
        const val FROM_LOCAL_TOP = 2
        const val FROM_FCM = 3

        /** from: 1 home, 2 local, 3 push, 6 news detail. */
        fun start(activity: Activity?, from: Int = FROM_HOME,
                  tabIndex: Int = 0) {
            val intent = Intent(activity, ElectionActivity::class.java)
            intent.putExtra("election_activity_from", from)
            intent.putExtra("election_activity_open_tab", tabIndex)

            // Any other source, such as 6, still launches the screen but logs no click event.
            when (from) {
                FROM_HOME -> UpEventUtils.logEvent("Home_Election_Click")
                FROM_LOCAL_TOP -> UpEventUtils.logEvent("Local_Election_Click")
                FROM_FCM -> UpEventUtils.logEvent("Fcm_Election_Click")
                else -> {}
            }
            activity?.startActivity(intent)
        }
    }

    /**
     * Read from the intent on first access, defaulting to tab 0 when the extra is absent.
     */
    val openTab = lazy { intent.getIntExtra("election_activity_open_tab", 0) }

    override fun init() {
        electionFrom = intent.getIntExtra("election_activity_from", 0)
        when (electionFrom) {
            FROM_HOME -> UpEventUtils.logSubBehaviorEvent("Sum_Election_Show",
                    "from", "Top_Right_Corner")
            FROM_LOCAL_TOP -> UpEventUtils.logSubBehaviorEvent("Sum_Election_Show",
                    "from", "Local_Top")
            FROM_FCM -> UpEventUtils.logSubBehaviorEvent("Sum_Election_Show",
                    "from", "Fcm")
        }
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding =
        ElectionBinding.inflate(layoutInflater, parent, false)

    override fun setupViews() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val callback = ExitFinishCallback(this@ElectionActivity)
                // Closes straight away when no interstitial may be shown or the show attempt
                // returns false; otherwise the listener is handed the finishing callback.
                if (AdHelper.canShowInterstitial()) {
                    if (!AdHelper.tryShowBestInsertAd(this@ElectionActivity,
                            "Election_Back",
                            InterstitialAdRecordListener(callback, this@ElectionActivity)
                        )) {
                        callback.onFinish(false)
                    }
                } else {
                    callback.onFinish(false)
                }
            }
        })
    }

    override fun hasToolbar() = false
}
