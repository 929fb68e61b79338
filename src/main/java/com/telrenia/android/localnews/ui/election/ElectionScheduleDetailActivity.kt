/*
 * Shows one election schedule that arrives as JSON in the intent. It logs which entry point opened
 * the screen and controls where back navigation goes. ScheduleDetailLauncher writes the schedule
 * and a source number into extras, and the two lazy properties read them back on first use. On
 * each resume the screen publishes its schedule to currentSchedule. On back, sources 3 and 4
 * reopen ElectionActivity before the screen finishes.
 */
package com.telrenia.android.localnews.ui.election

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.deeplink.UpEventUtils
import app.event.BaseBindingActivity
import com.telrenia.android.localnews.br.R
import databinding.ActivityScheduleDetailBinding
import com.telrenia.android.localnews.model.election.ElectionSchedule
import java.util.Objects
import json.JsonConverter

class ElectionScheduleDetailActivity : BaseBindingActivity<ViewBinding>() {

    companion object {
        /**
         * The schedule of the detail screen resumed last, for requests made outside the screen;
         * each screen's own schedule and source go in its intent.
         */
        var currentSchedule: ElectionSchedule? = null
        val launcher = ScheduleDetailLauncher()
    }

    val schedule: ElectionSchedule? by lazy {
        // The schedule is parsed on first access only. A missing extra passes null to Gson, which
        // returns null, hence the nullable type.
        JsonConverter.gson.fromJson(intent.getStringExtra("intent_schedule"), ElectionSchedule::class.java)
    }
    /**
     * A missing source defaults to 0, which is logged as "Top_Right_Corner".
     */
    val sourceType: Int by lazy { intent.getIntExtra("intent_schedule_source", 0) }

    class ScheduleDetailLauncher {
        fun start(activity: Activity, schedule: ElectionSchedule?, type: Int) {
            activity.startActivity(Intent(activity, ElectionScheduleDetailActivity::class.java).apply {
                putExtra("intent_schedule_detail", true)
                putExtra("intent_schedule", JsonConverter.gson.toJson(schedule))
                putExtra("intent_schedule_source", type)
            })
        }
    }

    override fun init() {
        // The eight sources 0 to 7 map to their "From" labels. Any other value logs no event.
        when(sourceType) {
            0-> UpEventUtils.logSubBehaviorEvent("Election_CalendarDetail_Show", "From", "Top_Right_Corner")
            1-> UpEventUtils.logSubBehaviorEvent("Election_CalendarDetail_Show", "From", "Local_Top")
            2-> UpEventUtils.logSubBehaviorEvent("Election_CalendarDetail_Show", "From", "Fcm")
            3-> UpEventUtils.logSubBehaviorEvent("Election_CalendarDetail_Show", "From", "Foryou_Calendar")
            4-> UpEventUtils.logSubBehaviorEvent("Election_CalendarDetail_Show", "From", "Local_Calendar")
            5-> UpEventUtils.logSubBehaviorEvent("Election_CalendarDetail_Show", "From", "NewsDetail")
            6-> UpEventUtils.logSubBehaviorEvent("Election_CalendarDetail_Show", "From", "AlertPush")
            7-> UpEventUtils.logSubBehaviorEvent("Election_CalendarDetail_Show", "From", "AlertAC")
        }
        setToolbarTitle(getString(R.string.App_Schedule))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // This is set on every resume, so returning to an older detail screen in the stack makes
        // its schedule current again.
        currentSchedule = schedule
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(
            R.layout.activity_schedule_detail, parent, false
        )
        Objects.requireNonNull(view, "rootView")
        return ActivityScheduleDetailBinding(view as ConstraintLayout)
    }

    override fun setupViews() {
        onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Sources 3 and 4 are the two calendar entry points. They reopen
                    // ElectionActivity with tabIndex 1, and position 1 in ElectionHomeFragment's
                    // pager is the schedule page.
                    if (sourceType == 3 || sourceType == 4) {
                        ElectionActivity.start(this@ElectionScheduleDetailActivity, tabIndex = 1)
                    }
                    // The screen finishes for every source, because this enabled callback replaces
                    // the default back handling.
                    finish()
                }
            })
    }
}
