/*
 * Handles clicks on a view whose Boolean tag picks the action: true hides the fragment's empty
 * view and queues a refresh, while false opens the system wireless settings if any activity can
 * handle them.
 */
package app.foryou

import android.content.Context
import android.content.Intent
import android.view.View

class LatestNewsWirelessSettingsClickListener(private val fragment: LatestNewsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // The tag must be a non-null Boolean, because any other value makes this cast throw.
        if (v.tag as Boolean) {
            fragment.emptyView?.visibility = View.GONE
            fragment.enqueueRefresh()
        } else {
            fragment.hasRequestedLocation = true
            fragment.requireContext().apply {
                Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS)
                    .takeIf { intent -> intent.resolveActivity(packageManager) != null }
                    ?.apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(this)
                    }
            }
        }
    }

}
