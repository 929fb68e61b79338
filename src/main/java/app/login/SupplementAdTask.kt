package app.login

import com.telrenia.android.localnews.ui.login.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Moves on to the main screen if no ad callback has set the flag within three seconds.
private suspend fun LoginActivity.supplementAdTask() {
    // This is a fixed wait in milliseconds, and the flag is checked only once, after it.
    delay(3000)
    if (!pendingStartMain) {
        navigateToMain()
    }
}

/** The coroutine block LoginActivity launches after an ad is shown on the way to the main screen. */
fun SupplementAdTask(activity: LoginActivity): suspend CoroutineScope.() -> Unit = { activity.supplementAdTask() }
