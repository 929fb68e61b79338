/*
 * Handles a link click event for the fragment's current news. Events with another newsId are
 * ignored. For the rest, the link type chooses the route. Youtube links open at once. HtmlLink
 * stores a copy of the news carrying the url and then goes through an ad. Browser links reach
 * LinkClickHandler after an ad, or straight away when ads are skipped or none is shown. Other link
 * types do nothing.
 */
package com.telrenia.android.localnews.ui.news.detail

import com.telrenia.android.localnews.core.eventbus.HtmlLinkClickEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkEnum
import ads.InterstitialAdRecordListener
import ads.AdHelper
import app.newsdetail2.LinkClickHandler
import kotlin.jvm.internal.Ref

class HtmlLinkClickHandler(
    private val fragment: NewsDetailBaseFragment
) : Function1<Any, Unit> {
    override fun invoke(param: Any) {
        // The cast throws ClassCastException for any other param type.
        val event = param as HtmlLinkClickEvent
        val news = fragment.news ?: return
        if (event.newsId == news.newsId) {
            when (event.linkType) {
                HtmlLinkEnum.Youtube -> {
                    // A Youtube link only opens while the fragment is attached.
                    if (!fragment.isAdded) return
                    val activity = fragment.activity ?: return
                    NewsLinkActivity.startWithUrl(activity, news.title, event.url, "Youtube")
                }
                HtmlLinkEnum.HtmlLink -> {
                    // linkNews has to be set before the ad call, because HtmlLinkAdListener reads
                    // it in onFinish.
                    fragment.linkNews = fragment.copyNews(news).apply { linkUrl = event.url }
                    val activity = fragment.activity ?: return
                    // Each click gets a new flag, so every flow opens its link at most once.
                    val adState = Ref.BooleanRef()
                    AdHelper.showAdIfAllowed(fragment.requireActivity(), "NewsDetails_HTML", HtmlLinkAdListener(adState, fragment, activity), true)
                }
                HtmlLinkEnum.Browser -> {
                    val activity = fragment.activity ?: return
                    val adState = Ref.BooleanRef()
                    val callback = LinkClickHandler(adState, fragment, event)
                    // When ads are skipped, the callback runs as if an ad had finished without
                    // being closed.
                    if (AdHelper.shouldSkipAd()) {
                        callback.onFinish(false)
                    } else if (!AdHelper.tryShowAd(
                            activity,
                            "NewsDetails_Browser",
                            InterstitialAdRecordListener(callback, activity)
                        )
                    ) {
                        // No ad was shown, open the link right away
                        callback.onFinish(false)
                    }
                }
                else -> {}
            }
        }
    }
}
