/*
 * Stores the current time under "insert_last_show_time" when an interstitial is shown over the
 * activity, and runs the VIP guide check on that activity once a shown ad finishes.
 */
package ads

import android.app.Activity
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV

internal class ActivityInsertAdListener(
    private val activity: Activity,
    private val next: AdCallback?,
) : AdCallback {
    override fun onAdReward(info: OptAdInfo?, id: Int) {
    }

    override fun onDismiss() {
    }

    override fun onFinish(showed: Boolean) {
        if (showed) {
            AdHelper.checkVipGuide(activity)
        }
    }

    override fun onShown(platformId: Int, value: Double) {
        // Only onShown reaches next; dismiss, finish, reward and click stop here.
        next?.onShown(platformId, value)
        val time = System.currentTimeMillis()
        try {
            MMKV.defaultMMKV().encode("insert_last_show_time", time)
        }catch (e:Exception){
            e.toString()
        }
    }

    override fun onClicked(platformId: Int, value: Double) {
    }
}
