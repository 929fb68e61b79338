/*
 * Interstitial callback that counts shows in MMKV under "no_vip_insert_ad_time" up to a cap of 6.
 * It reports shows and clicks to AdManager with its location, and it forwards dismiss, finish,
 * show and click to next.
 */
package ads

import app.callback.AdManager
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV

internal class InsertAdTrackingListener(
    private val next: AdCallback?,
    private val location: String,
) : AdCallback {
    override fun onAdReward(info: OptAdInfo?, id: Int) {}

    override fun onDismiss() {
        next?.onDismiss()
    }
    override fun onFinish(showed: Boolean) {
        next?.onFinish(showed)
    }

    override fun onShown(platformId: Int, value: Double) {
        // 记录插屏广告展示次数
        var insertAdTimes = 0
        // If the MMKV read throws, the count stays 0, so this show writes 1.
        try {
            insertAdTimes = MMKV.defaultMMKV().decodeInt("no_vip_insert_ad_time", 0)
        }catch (e:Exception){
            e.toString()
        }
        // Once the count reaches 6 it is no longer written. For example, a stored 5 becomes 6, and
        // a stored 6 stays 6.
        if (insertAdTimes < 6){
            insertAdTimes += 1
            try {
                MMKV.defaultMMKV().encode("no_vip_insert_ad_time", insertAdTimes)
            }catch (e:Exception){
                e.toString()
            }
        }
        // The count is written before AdManager and next hear of the show.
        AdManager.onInterstitialShow(platformId, location, true)
        next?.onShown(platformId, value)
    }

    override fun onClicked(platformId: Int, value: Double) {
        AdManager.onInterstitialClick(platformId, location, true)
        next?.onClicked(platformId, value)
    }
}
