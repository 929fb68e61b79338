/*
 * Ignores its flag, disables clicks on the hot-news popup and moves the notice queue past the
 * current item.
 */
package weather.detail

import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity

class LoadingDismisser(private val activity: WeatherDetailActivity) : (Boolean) -> Unit {

    override fun invoke(row: Boolean) {
        activity.hotNewsPop?.clickable = false
        activity.noticeQueue?.onCurrentDismissed()
    }
}
