/*
 * Handles a day/night event by launching DayNightSaveCoroutine in the main activity's lifecycle
 * scope, so the work is cancelled when the activity is destroyed.
 */
package app.base

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.DayNightEvent
import com.telrenia.android.localnews.ui.DayNightSaveCoroutine
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.launch

class DayNightAction(private val activity: MainActivity) : (DayNightEvent) -> Unit {
    override fun invoke(event: DayNightEvent) {
        activity.lifecycleScope.launch { DayNightSaveCoroutine(event).run() }
    }
}
