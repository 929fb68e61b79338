/*
 * Blocks taps on the do-not-disturb and sound switches for one second, then allows them again. The
 * wait suspends instead of blocking the thread.
 */
package app.settings

import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import kotlinx.coroutines.delay

class NotifySwitchCoroutine(
    private val activity: NewsNotificationSettingsActivity
) {
    suspend operator fun invoke() {
        activity.binding.switchDnd.isClickable = false
        activity.binding.switchSound.isClickable = false
        delay(1000)
        activity.binding.switchDnd.isClickable = true
        activity.binding.switchSound.isClickable = true
    }
}
