/*
 * Interstitial callback that forwards show, click and finish to next. After each show it stores
 * the current time under "insert_last_show_time", and it runs the VIP guide check on the activity
 * when a shown ad finishes.
 */
package ads

import android.app.Activity
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV

internal class InterstitialAdRecordListener(
    private val next: AdCallback?,
    private val activity: Activity,
) : AdCallback{
    override fun onShown(platformId: Int, value: Double) {
        next?.onShown(platformId, value)

        val time = System.currentTimeMillis()
        try {
            MMKV.defaultMMKV().encode("insert_last_show_time", time)
        }catch (e:Exception){
            e.toString()
        }
    }

    override fun onAdReward(info: OptAdInfo?, id: Int) {

    }

    override fun onFinish(showed: Boolean) {
        next?.onFinish(showed)
        // next is told first, so the VIP guide runs after the chain's own finish handling, and
        // only when showed is true.
        if (showed) {
            AdHelper.checkVipGuide(activity)
        }
    }

    override fun onDismiss() {
    }

    override fun onClicked(platformId: Int, value: Double) {
        next?.onClicked(platformId, value)
    }
}
