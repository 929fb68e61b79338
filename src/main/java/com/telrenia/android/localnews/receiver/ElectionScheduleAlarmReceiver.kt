/*
 * Handles an election schedule alarm. It loads the schedule by id on the IO dispatcher and shows
 * its notification through the helper. It then deletes schedules by the schedule's start time and
 * arms the next alarm. The next alarm is also armed when no id is given.
 */
package com.telrenia.android.localnews.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import election.ElectionSubscriptionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.deeplink.CoroutineScopes

class ElectionScheduleAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        CoroutineScopes.mainScope.launch {
            val id = intent.getIntExtra("ex_election_schedule_id", -1)
            // -1 is the default when the extra is absent, and then only the next alarm is set.
            if (id == -1) {
                ElectionSubscriptionHelper.setNextAlarm()
                return@launch
            }

            val schedule = withContext(Dispatchers.IO) {
                ElectionSubscriptionHelper.getDatabase().electionScheduleDao().getSchedule(id)
            }
            // A null lookup result skips both the notification and the deletion.
            schedule?.let {
                ElectionSubscriptionHelper.showNotificationIfLocked(schedule)
                withContext(Dispatchers.IO) {
                    // Deletion runs only after the notification step, keyed by the schedule's
                    // startTime.
                    ElectionSubscriptionHelper.deleteSchedulesOfDay(it.startTime)
                }
            }
            ElectionSubscriptionHelper.setNextAlarm()
        }
    }
}
