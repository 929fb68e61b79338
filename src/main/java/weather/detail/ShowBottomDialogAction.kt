/*
 * Shows an interstitial ad for the bottom-dialog placement. Once the ad flow finishes, it opens
 * the hot-news dialog for the activity's current hot-news popup. Errors from opening the dialog
 * are caught and logged.
 */
package weather.detail

import ads.AdCallback
import ads.AdHelper
import helper.NewsActionHelper
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import kotlin.jvm.internal.Ref

class ShowBottomDialogAction(private val activity: WeatherDetailActivity) : () -> Unit {

    override fun invoke() {
        val finished = Ref.BooleanRef()
        AdHelper.showBestEcpmInsertAd(activity, "Weather_BottomDialoge", object : AdCallback {
            override fun onShown(place: Int, ecpm: Double) {}
            override fun onDismiss() {}
            override fun onClicked(place: Int, ecpm: Double) {}
            override fun onAdReward(adInfo: OptAdInfo, place: Int) {}
            override fun onFinish(success: Boolean) {
                // Only the first finish callback opens the dialog.
                if (finished.element) {
                    return
                }
                activity.hotNewsPop.let {
                    // Proceeds unless the popup's activity is known to be finishing, so a null
                    // popup or null activity also passes this check; a null popup or null news
                    // then does nothing.
                    if (it?.getActivity()?.isFinishing != true) {
                        try {
                            it?.news?.apply {
                                NewsActionHelper.openHotNewsDialog(it.getActivity(), this)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // Set after the first attempt even when the dialog was skipped or threw.
                finished.element=true
            }

        })
    }

}
