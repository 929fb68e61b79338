/*
 * A broadcast receiver that accepts a nullable context; its handler only reads the intent's
 * action.
 */
package com.telrenia.android.localnews.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class WakeUpAutoStartReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        intent.action
    }
}
