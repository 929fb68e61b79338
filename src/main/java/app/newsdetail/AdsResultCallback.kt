package app.newsdetail

import android.webkit.ValueCallback
import android.widget.AbsoluteLayout
import androidx.core.view.children
import app.deeplink.ViewUtils
import localnews.ui.HtmlAdView
import org.json.JSONArray

/**
 * Takes the page's answer to `_LN.getAds(height)`: a JSON array of the ad slots it made room for,
 * each `{"name": slot name, "top": its top in page pixels}`. Each slot gets an HtmlAdView laid over
 * the page at that place; on an update, slots already there only move. The slots load their ad
 * once they show (NewsDetailAdHolder.checkAdVisibility).
 */
@Suppress("DEPRECATION")
class AdsResultCallback(private val holder: NewsDetailAdHolder, private val isUpdateAd: Boolean) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        // evaluateJavascript hands a string result over JSON-quoted.
        val text = value?.takeIf { it.length > 2 && it != "null" }?.let { JSONArray("[$it]").getString(0) } ?: return
        val slots = runCatching { JSONArray(text) }.getOrNull() ?: return
        val webView = holder.binding.webView
        val density = ViewUtils.dpToPx(1)
        val height = (holder.adHeight * density).toInt()
        for (i in 0 until slots.length()) {
            val slot = slots.optJSONObject(i) ?: continue
            val name = slot.optString("name")
            if (name.isEmpty()) continue
            val params = AbsoluteLayout.LayoutParams(-1, height, 0, (slot.optDouble("top") * density).toInt())
            val existing = webView.children.firstOrNull { it is HtmlAdView && it.slotName == name }
            if (existing != null) {
                if (isUpdateAd) existing.layoutParams = params
            } else {
                webView.addView(HtmlAdView(webView.context, name), params)
            }
        }
    }
}
