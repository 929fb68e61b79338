/*
 * Scrolls the push list to a news item: if the adapter holds no items, it starts a load that
 * scrolls when finished; otherwise it scrolls directly.
 */
package app.notice3

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun PushNewsFragment.scrollToNews(newsId: Long) {
    lifecycleScope.launch(Dispatchers.IO) {
        if (adapter?.items.isNullOrEmpty()) {
            withContext(Dispatchers.Main) {
                loadPushNews(newsId)
            }
        } else {
            refreshNewsSuspend(newsId)
        }
    }
}
