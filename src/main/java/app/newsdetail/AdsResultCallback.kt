package app.newsdetail

import android.webkit.ValueCallback
import android.widget.AbsoluteLayout
import androidx.core.view.get
import app.deeplink.ViewUtils
import com.google.gson.JsonParser
import localnews.ui.HtmlAdView

/**
 * The answer of the page script's _LN.getAds(height): a JSON list of the page's ad slots, each
 * {"name": "app_ad_top", "top": 120} with top in CSS pixels. Each slot gets an HtmlAdView laid
 * over the page at that height, adHeight tall; checkAdVisibility loads its ad once it shows.
 * An update (isUpdateAd) lays the slots anew; otherwise slots already laid stay.
 */
@Suppress("DEPRECATION")
class AdsResultCallback(private val holder: NewsDetailAdHolder, private val isUpdateAd: Boolean) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        val slots = try {
            // evaluateJavascript hands a string result over JSON-quoted.
            var json = JsonParser.parseString(value ?: return)
            if (json.isJsonPrimitive) json = JsonParser.parseString(json.asString)
            if (!json.isJsonArray) return
            json.asJsonArray.map { it.asJsonObject }
        } catch (e: Exception) {
            return
        }
        val webView = holder.binding.webView
        val laid = HashMap<String, HtmlAdView>()
        for (i in webView.childCount - 1 downTo 0) {
            val slot = webView[i] as? HtmlAdView ?: continue
            if (isUpdateAd) {
                slot.loadedAd?.destroy()
                webView.removeViewAt(i)
            } else {
                laid[slot.slotName] = slot
            }
        }
        val density = ViewUtils.dpToPx(1)
        for (slot in slots) {
            val name = slot.get("name")?.asString ?: continue
            if (laid.containsKey(name)) continue
            val top = ((slot.get("top")?.asFloat ?: 0f) * density).toInt()
            webView.addView(
                HtmlAdView(webView.context, name),
                AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, (holder.adHeight * density).toInt(), 0, top)
            )
        }
        holder.checkAdVisibility()
    }
}
