package com.telrenia.android.localnews.core.push.task

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.messaging.RemoteMessage
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.NewsApplication
import androidx.core.app.NotificationCompat
import com.telrenia.android.localnews.service.FCMService
import app.fcm.FcmNotifyManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Executor

/** A news push held for the unlocked screen is posted by the periodic PushWorker. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PushWorkerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
    }

    @After
    fun stop() = WorkManagerImpl.setDelegate(null)

    @Test
    fun pushHeldForUnlockIsPostedByThePushWorker() {
        ActivityLifecycleTracker.sessionActive = false // the app is in the background
        // WorkManager on a synchronous executor, running work in this process (Robolectric names none);
        // set as the delegate, as WorkManager's own test helper does, so the start's provider may still run.
        val config = Configuration.Builder().setExecutor(Executor { it.run() }).setDefaultProcessName(app.packageName).build()
        WorkManagerImpl.setDelegate(
            Class.forName("androidx.work.impl.WorkManagerImplExtKt").getMethod("createWorkManager", Context::class.java, Configuration::class.java)
                .invoke(null, app, config) as WorkManagerImpl
        )
        val data = Bundle().apply {
            putString("notice_type", "3")
            putString("push_group", "1")
            putString("push_id", "p7")
            putString("jump_param1", "102")
            putString("obj_type", "0")
            putString("title", "Heavy rain floods downtown")
            putString("content", "Streets in the centre are under water.")
            putString("server_push_timestamp", System.currentTimeMillis().toString())
            putString("push_conf", """{"start_time":0,"end_time":86400,"screen_status":4,"first_day_effect":1,"show_expire":0}""")
        }
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage(data))
        waitFor { runBlocking { FcmNotifyManager.getAllUnlockPushOrder() }.isNotEmpty() }
        assertEquals(0, shadowOf(manager).allNotifications.size)

        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(PushWorker::class.java))
        waitFor { shadowOf(manager).allNotifications.isNotEmpty() }
        val posted = shadowOf(manager).allNotifications
        assertEquals(1, posted.size)
        assertEquals(102L, shadowOf(posted[0].contentIntent).savedIntent.getLongExtra("intent_param_news_id", 0))
    }

    /** The notice limit reached with only id-0 notices, fewer than the config's clear-all count, trims nothing and does not throw. */
    @Test
    fun noticeLimitReachedWithOnlyIdZeroNoticesLeavesThemShowing() {
        // The stored app config's limits: trimming from 20 notices, clearing all from 30 id-0 ones.
        NewsApplication.cachedLaunchCount = 20
        NewsApplication.cachedMaxSysNoticeShowSize = 30
        try {
            val notice = NotificationCompat.Builder(app, "push").setSmallIcon(android.R.drawable.ic_dialog_info).build()
            repeat(20) { manager.notify("fcm-$it", 0, notice) }
            FcmNotifyManager.cancelExcessNotices()
            assertEquals(20, manager.activeNotifications.size)
        } finally {
            NewsApplication.cachedLaunchCount = -1
            NewsApplication.cachedMaxSysNoticeShowSize = -1
        }
    }
}
