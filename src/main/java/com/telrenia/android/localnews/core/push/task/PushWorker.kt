/*
 * Worker that reschedules the live service job, then schedules the push task with a scene chosen
 * from the lock state.
 */
package com.telrenia.android.localnews.core.push.task

import android.app.KeyguardManager
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.service.JobSchedulerLiveService

//启动JobSchedulerLiveService，并根据KeyguardManager状态调度推送任务
class PushWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        // True exactly when the keyguard isn't locked; the screen's power state is never checked.
        val isScreenOn = !(NewsApplication.appHelper.getInstance().getSystemService("keyguard") as KeyguardManager).isKeyguardLocked
        JobSchedulerLiveService.scheduleJob(NewsApplication.appHelper.getInstance())
        val scene = if (isScreenOn) 2 else 1
        PushNotifyTask.instance.scheduleTask(scene)
        // Success is returned unconditionally, and exceptions from the scheduling calls aren't
        // caught here.
        return Result.success()
    }
}
