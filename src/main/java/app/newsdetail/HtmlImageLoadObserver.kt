package app.newsdetail

import app.task2.Logger
import com.telrenia.android.localnews.core.eventbus.HtmlImageLoadEvent
import eventbus.EventBusHolder

/**
 * Subscribes to image-load events. The flags choose sticky or plain events and main-thread
 * dispatch. Nothing is subscribed when no instance is held.
 */
suspend fun observeHtmlImageLoad(flags: Int, onEvent: (HtmlImageLoadEvent) -> Unit) {
    val dataCenter = EventBusHolder.instance.get() ?: return
    if (Logger.isSticky(flags)) {
        dataCenter.getStickyEvents(Logger.isMainDispatch(flags)).observe(HtmlImageLoadEvent::class.java.name, onEvent)
    } else {
        dataCenter.getEvents(Logger.isMainDispatch(flags)).observe(HtmlImageLoadEvent::class.java.name, onEvent)
    }
}
