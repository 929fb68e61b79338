package app.settings

import com.telrenia.android.localnews.ui.settings.NotifySettingsActivity
import kotlinx.coroutines.delay

class NotifySwitchCoroutine(
    private val activity: NotifySettingsActivity
) {
    /**
     * Both switches ignore taps for one second, then accept taps again.
     */
    suspend operator fun invoke() {
        activity.binding.primarySwitch.isClickable = false
        activity.binding.secondarySwitch.isClickable = false
        delay(1000)
        activity.binding.primarySwitch.isClickable = true
        activity.binding.secondarySwitch.isClickable = true
    }
}
