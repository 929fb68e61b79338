/*
 * Sets the activity's switchSound clickable after suspending for one second, so it must run inside
 * a coroutine.
 */
package app.settings

import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import kotlinx.coroutines.delay

class SoundSwitchEnableJob(private val activity: NewsNotificationSettingsActivity) {
    suspend fun enableAfterDelay() {
        delay(1000)
        activity.binding.switchSound.isClickable = true
    }
}
