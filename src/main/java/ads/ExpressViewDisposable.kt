/*
 * Lets a rendered ad view be released through Destroyable by calling the view's own destroy.
 */
package ads

import com.optimobi.ads.optAdApi.renderview.IRenderView

internal class ExpressViewDisposable(
    private val view: IRenderView,
) : Destroyable {
    override fun destroy() {
        view.destroy()
    }
}
