package com.telrenia.android.localnews.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat

/** The close action of a notification: cancels the notification whose id the intent carries. */
class NotificationActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getIntExtra("notification_id", -1)
        if (id != -1) {
            NotificationManagerCompat.from(context).cancel(id)
        }
    }
}
