/*
 * A NativeAdHolder whose destroy releases the wrapped rendered native view.
 */
package ads

import com.optimobi.ads.optAdApi.renderview.IRenderView

internal class NativeViewDisposable(
    private val view: IRenderView,
) : AdHelper.NativeAdHolder() {
    override fun destroy() {
        view.destroy()
    }
}
