/*
 * Handles the no-network view's button by the Boolean in the clicked view's tag: true hides that
 * view and queues a fresh load; false sets the fragment's ready flag, then opens system wireless
 * settings when some activity can handle it.
 */
package app.home2

import android.content.Intent
import android.provider.Settings
import android.view.View

class WirelessSettingsClickListener(private val fragment: LocalNewsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val isRetry = view.tag as Boolean
        if (isRetry) {
            fragment.emptyView?.visibility = View.GONE
            fragment.enqueueRefresh(0)
        } else {
            fragment.ready = true
            val context = fragment.requireContext()
            val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
            if (intent.resolveActivity(context.packageManager) != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }
}
