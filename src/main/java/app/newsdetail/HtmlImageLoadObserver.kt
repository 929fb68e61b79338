/*
 * Subscribes a callback to HtmlImageLoadEvent posts on the app's event bus, with sticky delivery
 * and main-thread dispatch chosen from bit flags read through Logger.
 */
package app.newsdetail

import app.task2.Logger
import com.telrenia.android.localnews.core.eventbus.HtmlImageLoadEvent
import eventbus.EventBus
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun observeHtmlImageLoad(flags: Int, onEvent: (HtmlImageLoadEvent) -> Unit) {
    // Returns without collecting when no bus instance is held.
    val dataCenter = EventBusHolder.instance.get() ?: return
    if (Logger.isSticky(flags)) {
        dataCenter.collectOn(true, Logger.isMainDispatch(flags), onEvent)
    } else {
        dataCenter.collectOn(false, Logger.isMainDispatch(flags), onEvent)
    }
}

/** Collects the events posted under HtmlImageLoadEvent's name, on the main thread when main is set. */
private suspend fun EventBus.collectOn(sticky: Boolean, main: Boolean, onEvent: (HtmlImageLoadEvent) -> Unit): Unit =
    withContext(if (main) Dispatchers.Main.immediate else Dispatchers.Default) {
        // Objects of other types under the same name are skipped; the call stays suspended for as
        // long as the flow keeps collecting.
        flowOf(HtmlImageLoadEvent::class.java.name, sticky).collect { if (it is HtmlImageLoadEvent) onEvent(it) }
    }
