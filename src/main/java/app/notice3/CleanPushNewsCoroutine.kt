/*
 * Deletes all stored resident_push records off the main thread, then reloads the list without a
 * scroll target.
 */
package app.notice3

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun PushNewsFragment.cleanPushNews() {
    lifecycleScope.launch(Dispatchers.IO) {
        newsDb.getBookmarkDao().deleteNewsByType("resident_push")
        loadPushNews(-1L)
    }
}
