/*
 * Opens a link tapped inside the article body once an ad flow reports it finished. With the screen
 * locked it hands the event to a fresh detail screen. Otherwise it routes by link type to an
 * in-app player, an ad-gated link page or the system browser. A shared guard flag makes this run
 * at most once per handler.
 */
package app.newsdetail2

import ads.AdCallback
import ads.AdHelper
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.telrenia.android.localnews.core.eventbus.HtmlLinkClickEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkEnum
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkAdListener
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import kotlin.jvm.internal.Ref
import app.deeplink.UpEventUtils

/**
 * guard is shared with the caller and set true after the first onFinish, whatever that call did.
 */
class LinkClickHandler(
    val guard: Ref.BooleanRef,
    val fragment: NewsDetailBaseFragment,
    val event: HtmlLinkClickEvent
) : AdCallback {

    // Handles the clicked link only once, after the ad flow has finished
    override fun onFinish(result: Boolean) {
        // The result argument is ignored, so a failed and a successful ad flow are handled the
        // same way.
        if (!guard.element) {
            event.linkType.ordinal
            event.url
            event.newsId
            val context = fragment.requireContext()
            val keyguardManager = context.getSystemService("keyguard") as KeyguardManager
            // When the keyguard is locked, the link is not opened here. A new
            // detail screen carrying the event is started and the detail stack is cleared.
            if ((keyguardManager).isKeyguardLocked) {
                // Link type ordinal 1 is logged as Link, and every other type as Web.
                val from = if (event.linkType.ordinal == 1) "Link" else "Web"
                UpEventUtils.onEvent("UnlockScreen_NewsDetail_Click", "From", from)
                val activity = fragment.requireActivity()
                fragment.startActivity(
                    fragment.createDetailIntent(activity, fragment.newsAutoId, fragment.newsId, -1, "", event)
                )
                NewsDetailNavigator.clearDetailStack()
            } else {
                val news = fragment.news
                // Events for a different article than the one now loaded are dropped, though the
                // guard is still set.
                if (news != null && event.newsId == news.newsId) {
                    when (event.linkType) {
                        HtmlLinkEnum.Youtube -> {
                            val activity = fragment.activity
                            if (activity != null && fragment.isAdded) {
                                NewsLinkActivity.startWithUrl(activity, news.title, event.url, "Youtube")
                            }
                        }
                        HtmlLinkEnum.HtmlLink -> {
                            // The copy, not the loaded news, carries the link URL, so the article
                            // itself keeps its own fields.
                            val linkNews = fragment.copyNews(news)
                            linkNews.linkUrl = event.url
                            fragment.linkNews = linkNews
                            val activity = fragment.activity
                            if (activity != null && fragment.isAdded) {
                                // A fresh flag per ad call, separate from guard, is handed to the
                                // listener.
                                val shown = Ref.BooleanRef()
                                val hostActivity = fragment.requireActivity()
                                AdHelper.showAd(
                                    hostActivity,
                                    "NewsDetails_HTML",
                                    NewsLinkAdListener(shown, fragment, activity),
                                    true
                                )
                            }
                        }
                        HtmlLinkEnum.Browser -> {
                            val activity: Context? = fragment.activity
                            if (activity != null) {
                                val url = event.url
                                // Without an app that can view the URL, starting the intent
                                // throws; the error is only printed and nothing opens.
                                try {
                                    val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    activity.startActivity(intent)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
            // Set after every branch, including the locked screen and unhandled link types, so
            // repeat onFinish calls do nothing.
            guard.element = true
        }
    }

    /**
     * The other ad callbacks are left empty; only onFinish drives the link.
     */
    override fun onDismiss() {
    }

    override fun onShown(index: Int, errCode: Double) {
    }

    override fun onClicked(index: Int, errCode: Double) {
    }

    override fun onAdReward(optAdInfo: OptAdInfo, index: Int) {
    }
}
