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
         * Shared by all instances: each init() overwrites it with the opening source's ordinal, so
         * it reflects only the most recently opened screen.
         */
        var electionFrom = 0

        fun start(activity: Activity?, from: ElectionFrom = ElectionFrom.HOME,
                  openTab: Int = 0) {
            val intent = Intent(activity, ElectionActivity::class.java)
            // The source is sent as an ordinal and compared against ordinals in init(), so
            // reordering ElectionFrom changes which event is logged.
            intent.putExtra("election_activity_from", from.ordinal)
            intent.putExtra("election_activity_open_tab", openTab)

            // The click event is logged even when activity is null and nothing starts.
            when (from) {
                ElectionFrom.HOME -> UpEventUtils.logEvent("Home_Election_Click")
                ElectionFrom.LOCAL_TOP -> UpEventUtils.logEvent("Local_Election_Click")
                ElectionFrom.FCM -> UpEventUtils.logEvent("Fcm_Election_Click")
                else -> {}
            }
            activity?.startActivity(intent)
        }
    }

    private val openTab by lazy { intent.getIntExtra("election_activity_open_tab", 0) }

    override fun init() {
        // A missing extra reads as 0, which counts as the constant with ordinal 0.
        electionFrom = intent.getIntExtra("election_activity_from", 0)
        when (electionFrom) {
            ElectionFrom.HOME.ordinal -> UpEventUtils.logSubBehaviorEvent("Sum_Election_Show",
                    "from", "Top_Right_Corner")
            ElectionFrom.LOCAL_TOP.ordinal -> UpEventUtils.logSubBehaviorEvent("Sum_Election_Show",
                    "from", "Local_Top")
            ElectionFrom.FCM.ordinal -> UpEventUtils.logSubBehaviorEvent("Sum_Election_Show",
                    "from", "Fcm")
        }
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding =
        ElectionBinding.inflate(layoutInflater, parent, false)

    override fun setupViews() {
        // Back is always intercepted; the activity closes only through
        // ExitFinishCallback.onFinish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val callback = ExitFinishCallback(this@ElectionActivity)
                if (AdHelper.canShowInterstitial()) {
                    if (!AdHelper.tryShowBestInsertAd(this@ElectionActivity,
                            "Election_Back",
                            InterstitialAdRecordListener(callback, this@ElectionActivity)
                        )) {
                        // No interstitial was shown, so finish right away instead of waiting for
                        // the ad listener.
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
