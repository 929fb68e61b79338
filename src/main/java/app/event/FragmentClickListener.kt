/*
 * Uses the same kind-based dispatch for a news list fragment and a weather push screen. Kind 0
 * expects a NewsListFragment, and any other kind expects a WeatherPushActivity.
 */
package app.event

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.push.WeatherPushActivity

class FragmentClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> { val t = target as NewsListFragment
                // The tag must be a Boolean. True hides the error view and retries through
                // onNetworkRestored, and false opens the wireless settings.
                val isSetting = view.tag as Boolean
                if (isSetting) {
                    t.errorView?.visibility = View.GONE
                    t.onNetworkRestored()
                } else {
                    t.ready = true
                    // requireContext throws if the fragment is detached when the click arrives.
                    val context = t.requireContext()
                    val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    if (intent.resolveActivity(context.packageManager) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }; return }
            else -> { val t = target as WeatherPushActivity
                t.animateOut(0); return }
        }
    }
}
