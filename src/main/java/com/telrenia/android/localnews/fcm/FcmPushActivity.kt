package com.telrenia.android.localnews.fcm

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.telrenia.android.localnews.ui.MainActivity

/**
 * A push page that hands its push on to the main screen at once: every extra goes on as a
 * string (null as empty), as the swipe-away of a push page does.
 */
class FcmPushActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = mutableMapOf<String, String>()
        intent.extras?.let { extras ->
            extras.keySet().forEach { params[it] = extras.get(it)?.toString() ?: "" }
        }
        startActivity(MainActivity.buildNotifyIntent(0, params))
        finish()
    }
}
