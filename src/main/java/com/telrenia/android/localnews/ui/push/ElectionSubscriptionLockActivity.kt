/*
 * Shows an election-schedule alert as a full-window push activity built on BasePushActivity.
 * handleIntent loads the subscribed schedule from MMKV into the schedule field. initContent logs
 * whether the keyguard is locked, wires the close, open and body click listeners, and fills the
 * card from that field and the stored auth model. If schedule is still null there, the card shows
 * only its title. openSchedule leaves for NotifySplashActivity, and isFullScreen records the
 * launch flag that onPause uses to decide whether to close.
 */
package com.telrenia.android.localnews.ui.push

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.election.ElectionSchedule
import com.telrenia.android.localnews.ui.NotifySplashActivity
import com.telrenia.android.localnews.widget.CustomCardView
import com.tencent.mmkv.MMKV
import json.JsonConverter
import app.notify.NotificationHelper
import ui.permission.GuideDenyClickListener
import ui.permission.GuidePermissionClickListener
import ui.permission.SimpleClickListener
import app.push.BasePushActivity
import app.push.ElectionSubscriptionLockClickListener
import app.deeplink.DateHelper
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils

class ElectionSubscriptionLockActivity : BasePushActivity() {
    /**
     * Read from MMKV in handleIntent. It stays null on a missing key or malformed JSON, and
     * initContent then leaves the time, title and description views untouched.
     */
    private var schedule: ElectionSchedule? = null

    /**
     * Set by isFullScreen from the launch intent, defaulting to true. When it is false, onPause
     * finishes the activity.
     */
    private var showOnScreen = true

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun initContent(callback: () -> Unit) {
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // The keyguard state only chooses the State value of the show event: LockScreen when
        // locked, Home otherwise.
        if ((keyguardManager).isKeyguardLocked) {
            UpEventUtils.logSubBehaviorEvent(
                "Election_Calerdar_AlertAC_Show",
                "State", "LockScreen"
            )
        } else {
            UpEventUtils.logSubBehaviorEvent(
                "Election_Calerdar_AlertAC_Show",
                "State", "Home"
            )
        }
        ActivityLifecycleTracker.allowPushTask = true
        val notificationRoot = findViewById<FrameLayout>(R.id.notification_root)
        // The root is sized to screenWidth by screenHeight, so its click listener covers the whole
        // window around the card.
        notificationRoot.layoutParams = FrameLayout.LayoutParams(screenWidth, screenHeight)
        notificationRoot.setOnClickListener(SimpleClickListener(this, 1))
        val iv_icon = findViewById<ImageView>(R.id.iv_icon)
        // A missing key decodes to an empty string, which Gson parses as null. A read or parse
        // exception also yields null, and with a null model the icon is set to resource 0.
        val authModel = try {
            JsonConverter.getGson()
                .fromJson(
                    try {
                        MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }, AuthModel::class.java
                )
        } catch (e: Exception) {
            e.toString()
            null
        }
        // The vote icon is only shown for the US election
        iv_icon.setImageResource(if (authModel?.electionFlag == "US") R.drawable.vote_notify else 0)

        val tv_close = findViewById<TextView>(R.id.tv_close)
        tv_close.setOnClickListener(GuidePermissionClickListener(this, 2))

        val openNotification = findViewById<TextView>(R.id.tv_open)
        openNotification.setOnClickListener(GuideDenyClickListener(this, 2))

        val noticeRoot = findViewById<LinearLayout>(R.id.notice_root)
        noticeRoot?.setOnClickListener(
            ElectionSubscriptionLockClickListener(
                this
            )
        )

        cardView = findViewById<CustomCardView>(R.id.lly_body)
        cardView?.let {
            try {
                val startParams = it.layoutParams
                // The card width is the screen width minus 18dp. For example, 1080px at density 3
                // gives 1080 - 54 = 1026px.
                startParams.width = ScreenUtils.getScreenWidth() - ViewUtils.dpToPx(18.0f).toInt()
                it.layoutParams = startParams
                findViewById<TextView>(R.id.tv_push_title)?.setText(R.string.App_Election_Alert_Title)
                schedule?.let {
                    // startTime is in seconds and is multiplied by 1000 for the month lookup. The
                    // month name is joined to scheduleDay with a single space.
                    val time =
                        getString(DateHelper.getMonthRes(it.startTime * 1000L)) + " " + it.scheduleDay
                    findViewById<TextView>(R.id.tv_time)?.setText(time)
                    findViewById<TextView>(R.id.tv_news_title)?.setText(it.title)
                    // An empty description hides the content view instead of leaving a blank line
                    // in the card.
                    if (it.desc.isEmpty()) {
                        findViewById<TextView>(R.id.tv_content)?.visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.tv_content)?.let { textView ->
                            textView.visibility = View.VISIBLE
                            textView.text = it.desc
                        }
                    }
                }
            } catch (ignore: Throwable) {
                ignore.printStackTrace()
            }
        }
        callback.invoke()
    }

    /**
     * Back just closes the alert without logging anything or opening the schedule.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun getLayoutRes() =
        R.layout.layout_election_subscription_ac_notification

    /**
     * Only the MMKV copy of the schedule is used, and the intent just has to be non-null. A null
     * intent leaves any earlier schedule in place.
     */
    override fun handleIntent(intent: Intent?) {
        intent?.let {
            schedule = try {
                JsonConverter.getGson()
                    .fromJson(
                        try {
                            MMKV.defaultMMKV().decodeString("election_subscription_info") ?: ""
                        } catch (e: Exception) {
                            e.toString()
                            ""
                        }, ElectionSchedule::class.java
                    )
            } catch (e: Exception) {
                e.toString()
                null
            }
        }
    }

    /**
     * Cancels the matching notification and calls dismissKeyguard before starting the splash
     * activity with its source extras. It then finishes so the alert does not stay behind it.
     */
    fun openSchedule() {
        UpEventUtils.logEvent2("Sum_ElectionSubscription_ActivityClick")
        NotificationHelper.cancelNotification(10009)
        dismissKeyguard()
        startActivity(
            Intent(
                NewsApplication.getAppContext(),
                NotifySplashActivity::class.java
            ).apply {
                putExtra(
                    "intent_param_from",
                    26
                )
                putExtra("is_ac", true)
            })
        finish()
    }

    /**
     * Besides answering, this stores the key_show_on_screen extra (default true) in showOnScreen
     * for onPause to read.
     */
    override fun isFullScreen(): Boolean {
        showOnScreen = intent.getBooleanExtra("key_show_on_screen", true)
        return showOnScreen
    }

    /**
     * An alert launched with the on-screen flag false ends as soon as it leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        if (!showOnScreen) {
            finish()
        }
    }
}
