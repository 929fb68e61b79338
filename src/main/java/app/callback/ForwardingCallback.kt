package app.callback

import android.app.Application
import com.optimobi.ads.optAdApi.helper.IdCallback
import com.optimobi.ads.optAdApi.helper.OnIdGotCallback

/** Hands the ad SDK the device's advertising id when it asks for it. */
class ForwardingCallback(private val application: Application) : IdCallback {
    override fun getId(callback: OnIdGotCallback) {
        AdManager.getGAID(application, IdCallbackAdapter(callback))
    }
}
