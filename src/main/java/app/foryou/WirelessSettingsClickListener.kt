/*
 * Handles taps on a network-error empty view for either the for-you feed or the search results.
 * The view's Boolean tag chooses the path. True hides the empty view and refreshes the fragment.
 * False flags the fragment as waiting and opens the system wireless settings screen when some
 * activity can handle it.
 */
package app.foryou

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.base.BaseFragment
import news.search.events.SearchContentFragment

class WirelessSettingsClickListener(
    private val target: BaseFragment<*>,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kind 0 expects a ForYouFragment and any other kind the search results' SearchContentFragment. A mismatch throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val fragment = target as ForYouFragment
                // The tag must be a Boolean, and a null or other tag throws at this cast.
                if (v.tag as Boolean) {
                    fragment.emptyView?.run {
                        visibility = View.GONE
                    }
                    fragment.requestRefresh()
                } else {
                    // The flag is set before the resolve check, so it stays true even when no
                    // settings activity exists.
                    fragment.ready = true
                    val context = fragment.requireContext()
                    Intent(Settings.ACTION_WIRELESS_SETTINGS).also {
                        // Starting an intent that no activity resolves would throw
                        // ActivityNotFoundException, so the launch is skipped instead.
                        if (it.resolveActivity(context.packageManager) != null) {
                            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(it)
                        }
                    }
                }
            }

            else -> {
                val fragment = target as SearchContentFragment
                if (v.tag as Boolean) {
                    fragment.emptyView?.run {
                        visibility = View.GONE
                    }
                    fragment.refresh()
                } else {
                    fragment.waitingForSettings = true
                    val context = fragment.requireContext()
                    Intent(Settings.ACTION_WIRELESS_SETTINGS).also {
                        if (it.resolveActivity(context.packageManager) != null) {
                            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(it)
                        }
                    }
                }
            }
        }
    }
}
