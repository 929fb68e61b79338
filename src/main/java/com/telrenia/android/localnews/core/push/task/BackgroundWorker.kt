/*
 * WorkManager job that blocks its thread while three steps run in order: an active-user heartbeat,
 * the push notification task, then the election alarm check. The heartbeat keeps its last success
 * time in MMKV and uses it to send at most one call per hour.
 */
package com.telrenia.android.localnews.core.push.task

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.api.ApiServiceHolder
import com.tencent.mmkv.MMKV
import election.ElectionSubscriptionHelper
import kotlinx.coroutines.runBlocking

class BackgroundWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    /**
     * Runs the work to completion before returning; an exception asks for a retry.
     */
    override fun doWork(): Result {
        //添加定时心跳上传任务
        return try {
            // Each step runs only if the one before it didn't throw, so a failure in sendHeartbeat
            // skips both the push task and the alarm check.
            runBlocking {
                sendHeartbeat(this@BackgroundWorker)

                //执行推送任务
                PushNotifyTask.instance.execute()

                ElectionSubscriptionHelper.checkTodayHasAlarm()
            }
            Result.success()
        } catch (e: Exception) {
            Result.retry()
        }
    }

    private companion object {
        //启动时间多于1小时上传一次心跳同步接口
        private suspend fun sendHeartbeat(worker: BackgroundWorker) {
            // Defaults to 0, so a failed read makes the heartbeat send.
            var lastUpdateTime = 0L
            try {
                lastUpdateTime = MMKV.defaultMMKV().decodeLong("key_heartbeat_update_time")
            } catch (e: Exception) {
                e.toString()
            }
            // For example, a last success 30 minutes ago gives 1,800,000 ms, which is under
            // 3,600,000, so nothing is sent.
            if (System.currentTimeMillis() - lastUpdateTime < 1 * 3600 * 1000) {
                return
            }

            // Exceptions from this call aren't caught here, so doWork turns them into a retry.
            val userActiveRes = ApiServiceHolder.request { it.activeUser() }
            val code = userActiveRes.data?.code
            // The time is saved only on success, so a failed heartbeat is tried again on the next
            // run instead of waiting an hour.
            if (userActiveRes.error == null && code == 0) {
                val updateTime = System.currentTimeMillis()
                try {
                    MMKV.defaultMMKV().encode("key_heartbeat_update_time", updateTime)
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }
    }
}
