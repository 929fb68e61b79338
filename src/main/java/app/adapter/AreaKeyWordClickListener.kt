/*
 * Handles a click on an area keyword: passes it to the holder's callback, logs a Location tag
 * click, flips the keyword's follow flag, shows a toast only when it becomes followed, then
 * redraws the holder's favorite state.
 */
package app.adapter

import android.view.View
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.network.rsp.AreaKeyWord

class AreaKeyWordClickListener(
    private val host: ImageToggleViewHolder,
    private val word: AreaKeyWord
) : (View) -> Unit {
    override fun invoke(view: View) {
        host.onClickLister(
            view,
            word,
            AnalyticsEvent.DETAIL_CLICK_TAG_OTHERS
        )
        UpEventUtils.logBehaviorParamsEvent(
            "NewsTag_Click",
            "Type",
            "Location",
            "From",
            host.event
        )
        // Flipped after the callback runs, so the callback is called while follow still holds its
        // pre-click value.
        word.follow = !word.follow
        if (word.follow) {
            ViewUtils.showToast(
                host.binding.root.context.getString(
                    R.string.App_Followed,
                    word.getShowName()
                )
            )
        }
        host.updateFavorite(word.follow)
    }
}
