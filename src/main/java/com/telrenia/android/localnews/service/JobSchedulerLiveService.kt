/*
 * Runs a one-shot scheduler job that moves its own service into the foreground with a refreshing
 * notification and, after a short delay, broadcasts a refresh intent from ResidentRefreshReceiver.
 * scheduleJob queues the job only when notifications are enabled and the service is not already in
 * the foreground. onCreate sets that foreground flag, and onDestroy clears it together with
 * isJobRunning. The two companion flags are process-wide state shared by the scheduling side and
 * the running service.
 */
package com.telrenia.android.localnews.service

import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import com.telrenia.android.localnews.NewsApplication
import app.deeplink.CoroutineScopes
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.notify.NotificationHelper
import app.tts.ResidentRefreshReceiver

class JobSchedulerLiveService : JobService() {

    companion object {

        /**
         * Set in onCreate and cleared in onDestroy or when startForeground fails; scheduleJob
         * reads it so it does not queue while the service is in the foreground.
         */
        private var isForeground = false

        /**
         * Guards the broadcast in onStartJob: once it is set, later starts skip the broadcast
         * until onDestroy resets it.
         */
        var isJobRunning: Boolean = false

        fun scheduleJob(context: Context) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (notificationManager.areNotificationsEnabled() && !isForeground) {
                // Any Throwable from building or scheduling is caught and only printed, so
                // scheduleJob never throws to its caller.
                try {
                    // Scheduling again with the same fixed job id replaces a pending job with that
                    // id rather than adding a second one.
                    val builder = JobInfo.Builder(1688, ComponentName(context, JobSchedulerLiveService::class.java))
                    val jobInfo = builder.build()
                    (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).schedule(jobInfo)
                } catch (e: Throwable) {
                    e.toString()
                    e.printStackTrace()
                }
            }
        }

    }

    override fun onCreate() {
        super.onCreate()
        isForeground = true
        try {
            // Android 13 and later use the overload that declares a foreground service type, and
            // older versions use the two-argument form.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                startForeground(10001, NotificationHelper.buildRefreshingNotification(this@JobSchedulerLiveService))
            } else {
                startForeground(10001, NotificationHelper.buildRefreshingNotification(this@JobSchedulerLiveService), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
            }
        } catch (e: Throwable) {
            // The flag is rolled back so that a later scheduleJob call may queue the job again.
            e.printStackTrace()
            isForeground = false
            e.toString()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isForeground = false
        isJobRunning = false
    }

    override fun onStartJob(jobParameters: JobParameters): Boolean {
        // The work runs on the IO scope, and returning true tells the scheduler the job is still
        // in progress after this method returns.
        CoroutineScopes.ioScope.launch {
            if (!isJobRunning) {
                isJobRunning = true
                // The flag is already set during this three-second wait, so starts that arrive
                // meanwhile skip the broadcast.
                delay(3000L)
                NewsApplication.instance.sendBroadcast(ResidentRefreshReceiver.createIntent(1))
            }
        }
        return true
    }

    override fun onStopJob(jobParameters: JobParameters): Boolean {
        // Returning false asks the scheduler not to reschedule the job when it is stopped.
        return false
    }
}
