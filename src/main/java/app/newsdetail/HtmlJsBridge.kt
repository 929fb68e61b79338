/*
 * Exposes methods that page JavaScript in a WebView can call, turning image loads and link, image
 * and play clicks into events posted on the shared event bus. Each event is built from the call's
 * arguments plus the newsId given at construction. If the bus holder or its channel yields null,
 * the event is dropped silently.
 */
package app.newsdetail

import android.content.Context
import android.text.TextUtils
import android.webkit.JavascriptInterface
import eventbus.EventBusHolder
import com.telrenia.android.localnews.core.eventbus.HtmlImageClickEvent
import com.telrenia.android.localnews.core.eventbus.HtmlImageLoadEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkClickEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkEnum
import org.json.JSONArray

class HtmlJsBridge(
    val context: Context,
    val newsId: Long,
) {

    @JavascriptInterface
    fun loadedImage(currentImageLink: String, status: Int) {
        // Posted whatever newsId is, unlike the other methods; currentImageLink is not used.
        EventBusHolder.instance.get()?.channel(false)?.post(
            HtmlImageLoadEvent::class.java.name,
            HtmlImageLoadEvent(newsId, status)
        )
    }

    @JavascriptInterface
    fun onLinkClick(url: String) {
        // Nothing is posted for an empty url or when newsId is -1.
        if (!TextUtils.isEmpty(url) && newsId != -1L) {
            EventBusHolder.instance.get()?.channel(false)?.post(
                HtmlLinkClickEvent::class.java.name,
                HtmlLinkClickEvent(url, newsId, HtmlLinkEnum.HtmlLink)
            )
        }
    }

    @JavascriptInterface
    fun onImageClick(currentImageLink: String, position: Int, allImageLinksJson: String) {
        val imageLinks = ArrayList<String>()
        // A malformed JSON string throws inside the try, is printed and ends the call with no
        // event. Example: ["a.jpg","b.jpg"] with position 1 posts newsId, 1 and both links in
        // order.
        try {
            val jsonArray = JSONArray(allImageLinksJson)
            for (i in 0 until jsonArray.length()) {
                val imgLink = jsonArray.getString(i)
                imageLinks.add(imgLink)
            }
            if (newsId != -1L) {
                EventBusHolder.instance.get()?.channel(false)?.post(
                    HtmlImageClickEvent::class.java.name,
                    HtmlImageClickEvent(newsId, position, imageLinks)
                )
            }
            imageLinks.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun onPlayClick(youtubeLink: String, status: Int) {
        // Same gate as onLinkClick; status is not used, and the event is tagged Youtube instead of
        // HtmlLink.
        if (!TextUtils.isEmpty(youtubeLink) && newsId != -1L) {
            EventBusHolder.instance.get()?.channel(false)?.post(
                HtmlLinkClickEvent::class.java.name,
                HtmlLinkClickEvent(youtubeLink, newsId, HtmlLinkEnum.Youtube)
            )
        }
    }
}
