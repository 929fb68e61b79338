/*
 * Handles taps on news items in the weather screen. A source tap opens the media page of the
 * tapped News. A news tap first shows an interstitial ad for the recommended-news placement and
 * opens the news detail once the ad flow finishes. Items that are not News are ignored.
 */
package weather.detail

import ads.AdCallback
import ads.AdHelper
import android.view.View
import app.event.AnalyticsEvent
import helper.NewsActionHelper
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import kotlin.jvm.internal.Ref

/**
 * Routes item clicks by event type. Events other than CLICK_SOURCE and CLICK_NEW do nothing.
 */
class ItemClickHandler(private val activity: WeatherDetailActivity) :
    Function3<View, Any, AnalyticsEvent, Unit> {

    override fun invoke(view: View, any: Any, type: AnalyticsEvent) {
        when (type) {
            AnalyticsEvent.CLICK_SOURCE -> {
                (any as? News)?.let {
                    // Passes the News item's media fields straight through, and nulls or blanks
                    // are not checked here.
                    MediaDetailActivity.start(
                        activity,
                        it.mediaId,
                        it.mediaName,
                        it.mediaIconUrl,
                        it.mediaHomeUrl
                    )
                }
            }
            AnalyticsEvent.CLICK_NEW -> {
                (any as? News)?.let {
                    // Holder object that lets the anonymous callback change a flag captured from
                    // this scope; the flag starts false.
                    val finished = Ref.BooleanRef()
                    AdHelper.showBestEcpmInsertAd(activity, "Weather_RecommendedNews", object : AdCallback {
                        override fun onShown(place: Int, ecpm: Double) {}
                        override fun onDismiss() {}
                        override fun onClicked(place: Int, ecpm: Double) {}
                        override fun onAdReward(adInfo: OptAdInfo, place: Int) {}
                        override fun onFinish(success: Boolean) {
                            // Only the first finish callback opens the news detail.
                            if (finished.element) return
                            // The detail opens whether the ad succeeded or not, since success is
                            // not checked, and the flag is set only after this call returns.
                            NewsActionHelper.startNewsDetail(activity, it.id, it.newsId, null, null, "Weather", channel = "foryou")
                            finished.element=true
                        }
                    })
                }
            }
            else -> {}
        }
    }
}
