/*
 * Marks a news item as not interesting: removes it locally by id, posts a NoInterestedEvent with
 * its id on the event bus, then reports it to the server.
 */
package com.telrenia.android.localnews.widget

import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.News
import eventbus.EventBusHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.deeplink.CoroutineScopes

suspend fun CoroutineScope.makeNewsNoInterested(news: News) {
    LikeShareView.newsDao?.markNoInterested(news)
    EventBusHolder.get().emitter(false).post(
        NoInterestedEvent::class.java.name,
        NoInterestedEvent(
            newsId = news.newsId
        )
    )
    // Launched in a fresh IO scope rather than the receiver, so this returns before the network
    // call finishes.
    CoroutineScope(Dispatchers.IO + CoroutineScopes.errorHandler).launch {
        reportNoInterested(news)
    }
}

/** A news item marked as not interesting leaves the stored lists. */
private suspend fun app.news.repository.NewsRepository.markNoInterested(news: News) =
    database.newsDao().deleteNewsById(news.newsId)
