package app.notice3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Finds the position of the news item first, then lets the list scroll to it.
internal suspend fun PushNewsFragment.scrollToNewsId(newsId: Long) {
    // The adapter scan runs on IO, and only the scroll goes back to Main.
    val newsIndex = withContext(Dispatchers.IO, newsIndexLookup(newsId))
    withContext(Dispatchers.Main, scrollToNewsIdAction(newsIndex))
}
