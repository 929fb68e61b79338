/*
 * One click listener serves four screens: it picks its behavior from the action code given at
 * construction and casts target to the matching type, so a mismatched target throws
 * ClassCastException.
 */
package app.foryou

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.core.view.isGone
import app.deeplink.isFastClick
import com.telrenia.android.localnews.ui.settings.LocationActivity
import databinding.ActivitySelectSubjectBinding as SelectSubjectBinding
import localnews.ui.SearchEmptyView

class ViewActionClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                target as PreferenceNewsFragment
                // The clicked view's tag must be a Boolean. True hides the no-network view and
                // retries at once; false sets the fragment's ready flag and opens wireless
                // settings.
                if (v.tag as Boolean) {
                    target.noNetworkView?.isGone = true
                    target.requestRefresh()
                } else {
                    target.ready = true
                    target.requireContext().apply {
                        val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                        // Settings opens only if some activity handles the intent; otherwise the
                        // click does nothing.
                        if (intent.resolveActivity(packageManager) != null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }
                    }
                }
            }
            1 -> {
                target as SelectSubjectBinding
                target.etKey.text.let {
                    if (!it.isNullOrEmpty()) {
                        target.etKey.setText(null)
                    }
                }
            }
            2 -> {
                target as LocationActivity
                target.finish()
            }
            else -> {
                target as SearchEmptyView
                if (!isFastClick()) {
                    target.binding.etKey.setText("")
                }
            }
        }
    }
}
