package app.login

import com.telrenia.android.localnews.ui.login.LoginActivity
import kotlinx.coroutines.delay

// Moves on to the main screen if no ad callback has set the flag within three seconds.
private suspend fun LoginActivity.supplementAdTask() {
    // This is a fixed wait in milliseconds, and the flag is checked only once, after it.
    delay(3000)
    if (!pendingStartMain) {
        navigateToMain()
    }
}
