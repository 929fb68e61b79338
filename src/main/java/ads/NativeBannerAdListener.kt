/*
 * Native ad callback for view-type placements, with the same flow as the banner callback but
 * logged with the "Native" style. Show and click events go to the behavior log with a fixed
 * location and the caller's type, and then to next. On dismiss the container is shown again and
 * its bottom margin is reapplied on the main thread.
 */
package ads

import android.view.View
import android.view.ViewGroup
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.optimobi.ads.optAdApi.bean.OptAdPlatform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 原生广告（view类型）
 */
internal class NativeBannerAdListener(private val next: AdCallback?, val type: String, val view: ViewGroup, val marginBottom: Int) : AdCallback {
    /**
     * Same location value as the banner listener, so native and banner events differ only by their
     * Style parameter.
     */
    val location = "NewsDetails_Top"
    override fun onAdReward(info: OptAdInfo?, id: Int) {}

    override fun onDismiss() {
        next?.onDismiss()
        // next hears of the dismiss before the view update, which is launched on the main
        // dispatcher because views must be changed on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            view.visibility = View.VISIBLE
            ViewUtils.setMarginBottom(view, marginBottom)
        }
    }

    override fun onShown(platformId: Int, value: Double) {
        // The event name stays "Sum_Banner_Show", and only "Style" marks the event as native.
        UpEventUtils.logBehaviorParams("Sum_Banner_Show","Location", location, "Platform", OptAdPlatform.getPlatFormName(platformId), "Style", "Native", "type", type)
        next?.onShown(platformId, value)
    }

    override fun onClicked(platformId: Int, value: Double) {
        UpEventUtils.logBehaviorParams("Sum_Banner_Click","Location", location, "Platform", OptAdPlatform.getPlatFormName(platformId), "Style", "Native", "type", type)
        next?.onClicked(platformId, value)
    }

    override fun onFinish(showed: Boolean) {
        next?.onFinish(showed)
    }
}
