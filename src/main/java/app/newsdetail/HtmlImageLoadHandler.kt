/*
 * Re-requests ads when an HTML image loads, but only after the first ad request has started and
 * while the activity isn't finishing.
 */
package app.newsdetail

import com.telrenia.android.localnews.core.eventbus.HtmlImageLoadEvent

class HtmlImageLoadHandler(private val holder: NewsDetailAdHolder) :
    Function1<HtmlImageLoadEvent, Unit> {
    override fun invoke(it: HtmlImageLoadEvent) {
        if (!holder.activity.isFinishing && holder.adRequestStarted.get()) {
            holder.requestAds(false)
        } else {
            holder.activity.isFinishing
            holder.adRequestStarted.get()
        }
    }
}
