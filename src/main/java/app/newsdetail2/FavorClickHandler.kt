/*
 * Reacts to a favorite result from a click, and ignores a null result. Otherwise it posts a
 * FavorNewsEvent on the event bus and sets the activity's flag from whether the result equals 1.
 * It then reports a favorite or unfavorite action as an interaction event and a toast.
 */
package app.newsdetail2

import app.deeplink.ViewUtils
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.FavorNewsEvent
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import eventbus.EventBusHolder

class FavorClickHandler(
    private val activity: NewsDetailActivity
) : (Int?) -> Unit {
    override fun invoke(it: Int?) {
        if (it != null) {
            val event = FavorNewsEvent(1)
            EventBusHolder.instance?.let { bus ->
                bus.channel(false).post(FavorNewsEvent::class.java.name, event)
            }
            activity.setAdFlag(it == 1)
            // The branch reads isAdEnabled only after setAdFlag(it == 1) has run. Result 1 passes
            // true and any other number passes false.
            if (activity.isAdEnabled) {
                NewsEvent.onNewsEvent(activity.news, NewsInterActiveEnum.ActionFavorites)
                ViewUtils.showToast(activity.getString(R.string.App_Favor_Success))
            } else {
                NewsEvent.onNewsEvent(activity.news, NewsInterActiveEnum.ActionNotFavorites)
                ViewUtils.showToast(activity.getString(R.string.App_CancelCollected))
            }
        }
    }
}
