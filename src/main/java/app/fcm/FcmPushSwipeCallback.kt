/*
 * Handles swipe events for the push screen: it fades the layout as the swipe moves, closes
 * FcmPushActivity, or first opens MainActivity with the push's extras.
 */
package app.fcm

import android.content.Intent
import com.telrenia.android.localnews.fcm.FcmPushActivity
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.widget.SwipeBackLayout

class FcmPushSwipeCallback(
    private val pushActivity: FcmPushActivity,
    private val swipeLayout: SwipeBackLayout,
    private val pushIntent: Intent
) : SwipeBackLayout.SwipeListener {

    override fun startMainAndFinish() {
        val params = mutableMapOf<String, String>()
        // Each extra is copied as its toString() text, so MainActivity gets the push data as plain
        // strings.
        pushIntent.extras?.keySet()?.forEach {
            params[it] = pushIntent.extras?.get(it)?.toString() ?: ""
        }

        val mainIntent = MainActivity.buildNotifyIntent(0, params)
        pushActivity.startActivity(mainIntent)
        pushActivity.finish()
    }

    override fun onSwipeProgress(distanceProgress: Float) {
        // The progress value goes straight into alpha, so the layout becomes more transparent as
        // the value falls toward 0.
        swipeLayout.alpha = distanceProgress
    }

    override fun onFinish() {
        pushActivity.finish()
    }

}
