package localnews.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import ads.AdHelper
import databinding.AdContainerBinding

/**
 * An ad slot placed inside a news page's web view (named by the page, e.g. "app_ad_top"): it
 * holds the native ad loaded into it once it scrolls into view.
 */
class HtmlAdView(context: Context, val slotName: String) : FrameLayout(context) {
    val binding: AdContainerBinding = AdContainerBinding.inflate(LayoutInflater.from(context), this, true)

    /** The ad shown in the slot, destroyed with the page. */
    var loadedAd: AdHelper.NativeAdHolder? = null

    /** True while the slot is on screen, so an ad loads again only after it has left and come back. */
    var adVisible = false
}
